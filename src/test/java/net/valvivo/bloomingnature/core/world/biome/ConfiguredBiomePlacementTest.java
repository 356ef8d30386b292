/*
 * Checks that start placed the aspen forest inside the birch forest target, and that with the
 * biomes.aspenForest switch off, neither replaceOverworld with the aspen key nor addSubOverworld
 * with aspen as the parent adds a placement. The check compares the placement count before and
 * after instead of searching for entries, so any added placement fails it. The switch is restored
 * in finally because the config object is shared.
 */
package net.valvivo.bloomingnature.core.world.biome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.biolith.api.biome.BiomePlacement;
import com.terraformersmc.biolith.api.biome.sub.Criterion;

import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.class_1972;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.fabric.config.BloomingNatureFabricConfig;
import org.junit.jupiter.api.Test;

class ConfiguredBiomePlacementTest {
    @Test
    void aspenForestIsPlacedOnlyWhileSwitchedOn() {
        ModStart.start();
        // switched on by default: start placed it in part of the birch forest
        assertTrue(BiomePlacement.placements().stream().anyMatch(placement -> placement.target() == class_1972.field_9412
                && placement.biome() == BloomingNatureBiomeKeys.ASPEN_FOREST && placement.proportion() > 0));
        BloomingNatureFabricConfig.BiomesSettings biomes =
                AutoConfig.getConfigHolder(BloomingNatureFabricConfig.class).getConfig().biomes;
        // Taken before the switch is flipped; equal counts at the end mean both calls added
        // nothing.
        int placed = BiomePlacement.placements().size();
        boolean aspen = biomes.aspenForest;
        biomes.aspenForest = false;
        try {
            ConfiguredBiomePlacement.replaceOverworld(class_1972.field_9412, BloomingNatureBiomeKeys.ASPEN_FOREST, 0.5);
            // a vanilla sub-biome is dropped with its switched-off parent
            ConfiguredBiomePlacement.addSubOverworld(BloomingNatureBiomeKeys.ASPEN_FOREST, class_1972.field_9409, new Criterion() {
            });
        } finally {
            biomes.aspenForest = aspen;
        }
        assertEquals(placed, BiomePlacement.placements().size());
    }
}
