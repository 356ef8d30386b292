package net.minecraft;

/** Stand-in for Minecraft's Random: the draws the mod makes, all built on a 64-bit stream. */
public interface class_5819 {
    long method_43055();

    /**
     * Minecraft uses the low 32 bits and rejects biased draws, so values differ.
     */
    default int method_43048(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("Bound must be positive");
        }
        // The top 32 bits scaled to the bound: an unbiased-enough multiply-shift.
        return (int) (((method_43055() >>> 32) * bound) >>> 32);
    }

    default float method_43057() {
        return (method_43055() >>> 40) * 0x1.0p-24f;
    }

    default boolean method_43056() {
        return (method_43055() & 1L) != 0L;
    }
}
