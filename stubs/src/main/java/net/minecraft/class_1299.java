package net.minecraft;

/** Stand-in for Minecraft's EntityType: the spawn group, size and tracking range of an entity. */
public class class_1299<T extends class_1297> {
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final int maxTrackDistance;

    /**
     * No factory is kept, so unlike Minecraft's EntityType this one can never create an entity.
     */
    public class_1299(class_1311 spawnGroup, class_4048 dimensions, int maxTrackDistance) {
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.maxTrackDistance = maxTrackDistance;
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    public int method_18387() {
        return maxTrackDistance;
    }

    /** Stand-in for EntityType.EntityFactory: creates the entity in a world. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1936 world);
    }
}
