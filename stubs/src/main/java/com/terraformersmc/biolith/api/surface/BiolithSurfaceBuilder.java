package com.terraformersmc.biolith.api.surface;

import net.minecraft.class_1959;
import net.minecraft.class_2791;
import net.minecraft.class_4543;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6557;
import net.minecraft.class_6880;

/**
 * Stand-in for Biolith's BiolithSurfaceBuilder: a surface step run by the surface pass on each
 * column whose biome it accepts; by default it accepts the biome it is bound to by key.
 */
public abstract class BiolithSurfaceBuilder {
    private class_5321<class_1959> biomeKey;

    public BiolithSurfaceBuilder setBiomeKey(class_5321<class_1959> biomeKey) {
        this.biomeKey = biomeKey;
        return this;
    }

    public boolean filterBiome(class_6880<class_1959> biome) {
        return biomeKey != null && biome.method_40225(biomeKey);
    }

    /** Runs before the late step, with vHeight the column's top block. */
    public void generate(class_4543 biomeManager, class_6557 column, class_5819 random, class_2791 chunk,
                         class_1959 biome, int x, int z, int vHeight, int seaLevel) {
    }

    /** Runs after every builder's generate, with surfaceMinY the lowest surface y of the chunk. */
    public void generateLate(class_4543 biomeManager, class_6557 column, class_5819 random, class_2791 chunk,
                             class_1959 biome, int x, int z, int vHeight, int seaLevel, int surfaceMinY) {
    }
}
