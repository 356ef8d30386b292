package net.valvivo.foundation.client.fog;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the maker's biome fog registry: fog functions by id, asked in turn by the fog renderer. */
public final class BiomeFog {
    private static final Map<class_2960, FogFunction> FUNCTIONS = new LinkedHashMap<>();

    private BiomeFog() {
    }

    public static void register(class_2960 id, FogFunction function) {
        FUNCTIONS.put(id, function);
    }

    /** The fog renderer's lookup: the first fog a registered function gives, or null for the normal fog. */
    @Nullable
    public static Fog find(class_638 level, class_2338 pos, float renderDistance) {
        for (FogFunction function : FUNCTIONS.values()) {
            Fog fog = function.fog(level, pos, renderDistance);
            if (fog != null) {
                return fog;
            }
        }
        return null;
    }

    @FunctionalInterface
    public interface FogFunction {
        @Nullable
        Fog fog(class_638 level, class_2338 pos, float renderDistance);
    }

    /** Fog start and end, in blocks from the camera. */
    public record Fog(float start, float end) {
    }
}
