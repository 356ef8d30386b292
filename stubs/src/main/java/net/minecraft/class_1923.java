package net.minecraft;

/** Stand-in for Minecraft's ChunkPos: a chunk's x and z in chunk units. */
public final class class_1923 {
    private final int x;
    private final int z;

    public class_1923(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public int method_8326() {
        return x << 4;
    }

    public int method_8328() {
        return z << 4;
    }
}
