package net.minecraft;

/** Stand-in for Minecraft's MathHelper: the helpers the mod calls. */
public final class class_3532 {
    private class_3532() {
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int method_15375(double value) {
        return (int) Math.floor(value);
    }

    /**
     * The stub computes sine and cosine exactly, while Minecraft's read a lookup table, so results
     * differ slightly.
     */
    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    /** A well-mixed 64-bit hash of a block position. */
    public static long method_15371(int x, int y, int z) {
        // Gives other values than Minecraft's MathHelper.hashCode, so position-seeded results
        // differ from the game's.
        long h = x * 0x9E3779B97F4A7C15L + y * 0xC2B2AE3D27D4EB4FL + z * 0x165667B19E3779F9L;
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        return h ^ (h >>> 31);
    }
}
