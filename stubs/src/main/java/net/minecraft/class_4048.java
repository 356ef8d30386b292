package net.minecraft;

/** Stand-in for Minecraft's EntityDimensions: an entity's width and height in blocks. */
public record class_4048(float width, float height) {
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height);
    }
}
