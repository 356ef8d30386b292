package net.minecraft;

/** Stand-in for Minecraft's Registries: the built-in registries the mod registers into. */
public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>("block");
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>("entity_type");
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>("particle_type");
    public static final class_2378<class_5142<?>> field_41151 = new class_2378<>("trunk_placer_type");
    public static final class_2378<class_4648<?>> field_41150 = new class_2378<>("foliage_placer_type");
    public static final class_2378<class_4663<?>> field_41153 = new class_2378<>("tree_decorator_type");
    public static final class_2378<class_6798<?>> field_41148 = new class_2378<>("placement_modifier_type");

    private class_7923() {
    }
}
