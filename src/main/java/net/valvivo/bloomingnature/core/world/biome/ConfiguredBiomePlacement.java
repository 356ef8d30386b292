/*
 * Forwards biome placements to Biolith only when isEnabled accepts the biomes involved, so
 * disabled biomes of this mod are never placed; both methods otherwise pass their arguments
 * through unchanged.
 */
package net.valvivo.bloomingnature.core.world.biome;

import com.terraformersmc.biolith.api.biome.BiomePlacement;
import com.terraformersmc.biolith.api.biome.sub.Criterion;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.platform.PlatformHelper;

/**
 * Biolith biome placement gated on the biome config: this mod's biomes are only placed when enabled,
 * biomes of other namespaces always count as enabled.
 */
public final class ConfiguredBiomePlacement {
    private ConfiguredBiomePlacement() {
    }

    public static void replaceOverworld(class_5321<class_1959> target, class_5321<class_1959> biome, double proportion) {
        if (isEnabled(biome)) {
            BiomePlacement.replaceOverworld(target, biome, proportion);
        }
    }

    public static void addSubOverworld(class_5321<class_1959> target, class_5321<class_1959> biome, Criterion criterion) {
        // Both keys are checked, so a sub-biome is also skipped when its parent biome of this mod
        // is disabled; replaceOverworld checks only the placed biome.
        if (isEnabled(target) && isEnabled(biome)) {
            BiomePlacement.addSubOverworld(target, biome, criterion);
        }
    }

    private static boolean isEnabled(class_5321<class_1959> key) {
        // The namespace alone decides whether the config is asked, and the config is queried by
        // path alone, so a key "x:foo" of this mod looks up "foo".
        return !BloomingNature.MOD_ID.equals(key.method_29177().method_12836())
                || PlatformHelper.isBiomeEnabled(key.method_29177().method_12832());
    }
}
