package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

/** Stand-in for Fabric API's FabricEntityTypeBuilder: collects an entity type's size and tracking range. */
public final class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1311 spawnGroup;
    private class_4048 dimensions = class_4048.method_18384(-1.0f, -1.0f);
    private int trackRange = 5;

    private FabricEntityTypeBuilder(class_1311 spawnGroup) {
        this.spawnGroup = spawnGroup;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        // The factory would create the entities in a world, which the stand-in never does.
        return new FabricEntityTypeBuilder<>(spawnGroup);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackRangeChunks(int range) {
        this.trackRange = range;
        return this;
    }

    public class_1299<T> build() {
        // The type keeps only group, size and range; Fabric API's build also passes the factory
        // and the save, summon and update settings.
        return new class_1299<>(spawnGroup, dimensions, trackRange);
    }
}
