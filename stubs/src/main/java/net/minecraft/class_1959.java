package net.minecraft;

/** Stand-in for Minecraft's Biome: only its temperature is read. */
public final class class_1959 {
    private final float temperature;

    public class_1959(float temperature) {
        this.temperature = temperature;
    }

    public float method_8712() {
        return temperature;
    }
}
