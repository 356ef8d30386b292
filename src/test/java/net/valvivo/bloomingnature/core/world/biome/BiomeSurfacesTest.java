/*
 * Checks that starting the mod registers a surface builder under the mod's identifier for each
 * listed biome name, and that BiomeSurfaces.add registers nothing while the config's surfaceForest
 * switch is off. The switch is flipped on the shared config instance and restored in a finally
 * block, so code that reads the same config later still sees its old value even if add throws.
 */
package net.valvivo.bloomingnature.core.world.biome;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.terraformersmc.biolith.api.surface.SurfaceGeneration;

import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.class_1972;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.core.world.biome.temperate.surface.TemperateSurfaceBuilder;
import net.valvivo.bloomingnature.fabric.config.BloomingNatureFabricConfig;
import org.junit.jupiter.api.Test;

class BiomeSurfacesTest {
    @Test
    void startRegistersTheSurfacesAndASwitchedOffOneGetsNoBuilder() {
        // The lookups below depend on start having filled SurfaceGeneration.builders().
        ModStart.start();
        for (String name : List.of("cragstone", "river", "forest", "plains", "sunflower_plains", "birch_forest",
                "old_growth_birch_forest", "stony_shore", "dark_forest", "aspen_forest")) {
            assertTrue(SurfaceGeneration.builders().containsKey(BloomingNature.identifier(name)), name);
        }
        BloomingNatureFabricConfig.SurfaceSettings surface =
                AutoConfig.getConfigHolder(BloomingNatureFabricConfig.class).getConfig().surface;
        boolean forest = surface.surfaceForest;
        surface.surfaceForest = false;
        try {
            // A fresh name is used so that no entry left by start can satisfy or spoil the final
            // check.
            BiomeSurfaces.add("forest_switched_off", class_1972.field_9409,
                    new TemperateSurfaceBuilder(TemperateSurfaceBuilder.Profile.FOREST));
        } finally {
            surface.surfaceForest = forest;
        }
        assertFalse(SurfaceGeneration.builders().containsKey(BloomingNature.identifier("forest_switched_off")));
    }
}
