/*
 * Builds registry keys for the mod's biomes from the registry key field_41236 and a mod-namespaced
 * name; only the aspen forest key is defined, and the Fabric world-gen placement uses it.
 */
package net.valvivo.bloomingnature.core.world.biome;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valvivo.bloomingnature.BloomingNature;

/** Registry keys of the mod's biomes. */
public final class BloomingNatureBiomeKeys {
    public static final class_5321<class_1959> ASPEN_FOREST = key("aspen_forest");

    private BloomingNatureBiomeKeys() {
    }

    private static class_5321<class_1959> key(String name) {
        return class_5321.method_29179(class_7924.field_41236, BloomingNature.identifier(name));
    }
}
