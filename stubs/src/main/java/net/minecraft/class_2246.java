package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use, registered under their ids. */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(air()));
    /**
     * No level property, so water has a single state here; Minecraft's water has sixteen.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(fluid(class_3612.field_15910)));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10102 = register("sand", new class_2346(class_4970.class_2251.method_9637()));
    public static final class_2248 field_9979 = register("sandstone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10534 = register("red_sand", new class_2346(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10344 = register("red_sandstone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637()));
    /**
     * No snowy property, so one state here; Minecraft's grass block has two.
     */
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_28685 = register("rooted_dirt", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10520 = register("podzol", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10255 = register("gravel", new class_2346(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10460 = register("clay", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_28681 = register("moss_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37576 = register("mud", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37556 = register("packed_mud", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10431 = register("oak_log", new class_2465(class_4970.class_2251.method_9637()));
    /**
     * Only one property is listed; Minecraft's oak leaves have three (distance, persistent and
     * waterlogged).
     */
    public static final class_2248 field_10503 = register("oak_leaves", new class_2248(class_4970.class_2251.method_9637(), List.of(class_2741.field_12541)));
    public static final class_2248 field_10214 = register("tall_grass", new class_2248(class_4970.class_2251.method_9637().method_9634(), List.of(class_2741.field_12533)));

    private class_2246() {
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }

    private static class_4970.class_2251 air() {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_9634();
        settings.air = true;
        return settings;
    }

    private static class_4970.class_2251 fluid(class_3611 fluid) {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_9634();
        settings.fluid = fluid;
        return settings;
    }
}
