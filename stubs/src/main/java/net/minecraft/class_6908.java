package net.minecraft;

/** Stand-in for Minecraft's BiomeTags: the overworld tag, holding the keys of the overworld biomes of class_1972. */
public final class class_6908 {
    /**
     * Holds only the biomes added below; Minecraft's tag lists every overworld biome.
     */
    public static final class_6862<class_1959> field_37393 = class_6862.of("is_overworld");

    static {
        // biome tags hold keys: class_6880 matches a tag by its key
        field_37393.add(class_1972.field_9438, class_1972.field_9409, class_1972.field_9451, class_1972.field_9455,
                class_1972.field_9412, class_1972.field_35112, class_1972.field_9419, class_1972.field_9475,
                class_1972.field_34475);
    }

    private class_6908() {
    }
}
