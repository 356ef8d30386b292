package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's DrawContext: a screen of a given size that records the textures drawn and the shader colour. */
public class class_332 {
    private final int width;
    private final int height;
    private float[] color = {1.0f, 1.0f, 1.0f, 1.0f};
    /** What was drawn, for the host to read. */
    public final List<Draw> draws = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        this.color = new float[] {red, green, blue, alpha};
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Records the draw without u, v, z or the texture size, which Minecraft uses to pick the
        // part drawn.
        draws.add(new Draw(texture, x, y, width, height, color));
    }

    /** The shader colour now, for the host. */
    public float[] color() {
        return color.clone();
    }

    /** One texture drawn, at a place and size, with the shader colour of that moment. */
    public record Draw(class_2960 texture, int x, int y, int width, int height, float[] color) {
    }
}
