package net.minecraft;

/** Stand-in for Minecraft's Xoroshiro128PlusPlusRandom: the xoroshiro128++ generator, seeded through splitmix64. */
public class class_6677 implements class_5819 {
    private long low;
    private long high;

    public class_6677(long seed) {
        // Minecraft XORs the seed with a constant before this mixing, so streams differ.
        this.low = mix(seed += 0x9E3779B97F4A7C15L);
        this.high = mix(seed + 0x9E3779B97F4A7C15L);
        if ((low | high) == 0L) {
            this.low = 0x9E3779B97F4A7C15L;
        }
    }

    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    @Override
    public long method_43055() {
        long l = low;
        long h = high;
        long result = Long.rotateLeft(l + h, 17) + l;
        h ^= l;
        low = Long.rotateLeft(l, 49) ^ h ^ (h << 21);
        high = Long.rotateLeft(h, 28);
        return result;
    }
}
