package com.terraformersmc.biolith.api.surface;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_4543;
import net.minecraft.class_5819;
import net.minecraft.class_6557;
import net.minecraft.class_6880;

/**
 * Stand-in for Biolith's SurfaceGeneration: keeps the surface builders by id and runs the surface
 * pass the world generator calls for each column of a chunk.
 */
public final class SurfaceGeneration {
    private static final Map<class_2960, BiolithSurfaceBuilder> BUILDERS = new LinkedHashMap<>();

    private SurfaceGeneration() {
    }

    public static void addSurfaceBuilder(class_2960 id, BiolithSurfaceBuilder builder) {
        if (BUILDERS.putIfAbsent(id, builder) != null) {
            throw new IllegalStateException("Duplicate surface builder " + id);
        }
    }

    /** The builders in the order they were added. */
    public static Map<class_2960, BiolithSurfaceBuilder> builders() {
        return Collections.unmodifiableMap(BUILDERS);
    }

    /**
     * The surface pass for the column at world x, z of the chunk in the given biome: every builder
     * that accepts the biome runs generate, then each of them runs generateLate.
     */
    public static void generateColumn(class_2791 chunk, class_6880<class_1959> biome, int x, int z, int seaLevel,
                                      class_5819 random) {
        class_6557 column = new class_6557() {
            @Override
            public class_2680 method_32892(int y) {
                return chunk.method_8320(new class_2338(x, y, z));
            }

            @Override
            public void method_38092(int y, class_2680 state) {
                chunk.method_12010(new class_2338(x, y, z), state, false);
            }
        };
        class_4543 access = new class_4543();
        int vHeight = chunk.method_12005(class_2902.class_2903.field_13194, x & 15, z & 15);
        int surfaceMinY = Integer.MAX_VALUE;
        for (int i = 0; i < 256; i++) {
            surfaceMinY = Math.min(surfaceMinY, chunk.method_12005(class_2902.class_2903.field_13194, i >> 4, i & 15));
        }
        var accepted = BUILDERS.values().stream().filter(builder -> builder.filterBiome(biome)).toList();
        for (BiolithSurfaceBuilder builder : accepted) {
            builder.generate(access, column, random, chunk, biome.comp_349(), x, z, vHeight, seaLevel);
        }
        for (BiolithSurfaceBuilder builder : accepted) {
            builder.generateLate(access, column, random, chunk, biome.comp_349(), x, z, vHeight, seaLevel, surfaceMinY);
        }
    }
}
