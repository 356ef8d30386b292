package net.minecraft;

/** Stand-in for Minecraft's BiomeKeys: the keys of the vanilla biomes the mod names. */
public final class class_1972 {
    public static final class_5321<class_1959> field_9438 = register("river");
    public static final class_5321<class_1959> field_9409 = register("forest");
    public static final class_5321<class_1959> field_9451 = register("plains");
    public static final class_5321<class_1959> field_9455 = register("sunflower_plains");
    public static final class_5321<class_1959> field_9412 = register("birch_forest");
    public static final class_5321<class_1959> field_35112 = register("old_growth_birch_forest");
    public static final class_5321<class_1959> field_9419 = register("stony_shore");
    public static final class_5321<class_1959> field_9475 = register("dark_forest");
    public static final class_5321<class_1959> field_34475 = register("stony_peaks");

    private class_1972() {
    }

    private static class_5321<class_1959> register(String name) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", name));
    }
}
