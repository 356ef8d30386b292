package net.minecraft;

/** Stand-in for Minecraft's BlockTags: the block tags the mod reads, with their vanilla members from class_2246. */
public final class class_3481 {
    public static final class_6862<class_2248> field_29822 = class_6862.of("dirt");
    public static final class_6862<class_2248> field_25806 = class_6862.of("base_stone_overworld");
    public static final class_6862<class_2248> field_15466 = class_6862.of("sand");
    public static final class_6862<class_2248> field_15503 = class_6862.of("leaves");

    static {
        // The stub fills tags in code, while Minecraft loads their members from data packs.
        field_29822.add(class_2246.field_10566, class_2246.field_10219, class_2246.field_10253, class_2246.field_28685,
                class_2246.field_10520, class_2246.field_10402, class_2246.field_28681, class_2246.field_37576);
        field_25806.add(class_2246.field_10340);
        field_15466.add(class_2246.field_10102, class_2246.field_10534);
        field_15503.add(class_2246.field_10503);
    }

    private class_3481() {
    }
}
