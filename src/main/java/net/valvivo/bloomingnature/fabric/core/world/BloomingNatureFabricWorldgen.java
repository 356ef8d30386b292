/*
 * Fabric-side biome placement: init asks ConfiguredBiomePlacement to give a third of the birch
 * forest, field_9412, to the aspen forest, and leaves the config toggle check to that helper.
 */
package net.valvivo.bloomingnature.fabric.core.world;

import net.minecraft.class_1972;
import net.valvivo.bloomingnature.core.world.biome.BloomingNatureBiomeKeys;
import net.valvivo.bloomingnature.core.world.biome.ConfiguredBiomePlacement;

/** Places the mod's biomes in the overworld through Biolith. */
public final class BloomingNatureFabricWorldgen {
    private BloomingNatureFabricWorldgen() {
    }

    public static void init() {
        // Aspen forest takes a third of the birch forest; the aspen_forest toggle decides whether it is placed.
        ConfiguredBiomePlacement.replaceOverworld(class_1972.field_9412, BloomingNatureBiomeKeys.ASPEN_FOREST, 0.33);
    }
}
