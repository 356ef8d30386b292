package net.minecraft;

/** Stand-in for Minecraft's FeaturePlacementContext: the world the placement modifiers look at. */
public class class_5444 {
    private final class_1936 world;

    public class_5444(class_1936 world) {
        this.world = world;
    }

    public class_1936 method_34383() {
        return world;
    }

    /** The first free y above the highest block the heightmap counts. */
    public int method_30460(class_2902.class_2903 heightmap, int x, int z) {
        return world.method_8624(heightmap, x, z);
    }
}
