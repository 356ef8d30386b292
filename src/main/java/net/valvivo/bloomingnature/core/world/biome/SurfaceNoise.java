/*
 * Builds a seeded FBM field and ranks its values against precomputed distributions. The static
 * block samples FBM and value noise on one grid into two 1024-entry quantile tables; patchIndex
 * turns an FBM rank into a jittered percentile, while smooth maps the same rank onto the
 * value-noise distribution.
 */
package net.valvivo.bloomingnature.core.world.biome;

import java.util.Arrays;

import net.minecraft.class_3756;
import net.minecraft.class_6677;

/**
 * Noise helpers shared by the surface builders: a three-octave FBM field ranked through a quantile
 * table, used for jittered patch percentiles and for smooth stone selection.
 */
public final class SurfaceNoise {
    private static final int OCTAVES = 3;

    private static final double PATCH_SCALE = 0.18;
    private static final int PATCH_JITTER = 4;

    private static final int TABLE_SIZE = 1024;
    private static final int SAMPLES = 1 << 18;

    private static final class_3756[] LAYERS = new class_3756[OCTAVES];
    private static final float[] RAW_QUANTILES;
    private static final float[] SMOOTH_QUANTILES;

    static {
        class_6677 random = new class_6677(407714725975L);
        for (int i = 0; i < OCTAVES; i++) {
            LAYERS[i] = new class_3756(random);
        }
        float[] raw = new float[SAMPLES];
        float[] smooth = new float[SAMPLES];
        // regular 512×512 sample grid
        for (int i = 0; i < SAMPLES; i++) {
            // i & 511 is the column and i >>> 9 the row of a 512×512 grid, so i = 513 samples
            // (0.50, 0.66).
            double sx = (i & 511) * 0.37 + 0.13;
            double sz = (i >>> 9) * 0.37 + 0.29;
            raw[i] = (float) fbm(sx, sz);
            smooth[i] = valueNoise(sx, sz);
        }
        RAW_QUANTILES = quantiles(raw);
        SMOOTH_QUANTILES = quantiles(smooth);
    }

    private SurfaceNoise() {
    }

    /** Percentile (0..99) of the FBM field at the column, jittered by a per-column hash. */
    public static int patchIndex(int x, int y, int z) {
        float rank = rank(fbm((x + 1031) * PATCH_SCALE, (z - 977) * PATCH_SCALE));
        // The unsigned remainder 0..8 shifts to -4..4; with rank 0.5 and remainder 2 the result is
        // 50 - 2 = 48, and the clamp folds 100 or overshoot back into 0..99.
        int jitter = (int) Long.remainderUnsigned(hash(x, 0, z), 2 * PATCH_JITTER + 1) - PATCH_JITTER;
        return Math.clamp(Math.round(rank * 100) + jitter, 0, 99);
    }

    /** The FBM field's rank mapped through the quantiles of the value-noise field. */
    public static float smooth(int x, int z, float scale) {
        float rank = rank(fbm((double) x * scale, (double) z * scale));
        return lookup(SMOOTH_QUANTILES, rank);
    }

    /** Three-octave FBM: amplitude halves and frequency grows by 2.03 per octave. */
    private static double fbm(double x, double z) {
        double sum = 0, amplitude = 1, frequency = 1, norm = 0;
        for (class_3756 layer : LAYERS) {
            sum += layer.method_33658(x * frequency, 0, z * frequency) * amplitude;
            norm += amplitude;
            amplitude *= 0.5;
            frequency *= 2.03;
        }
        // Dividing by 1 + 0.5 + 0.25 = 1.75 keeps the sum within one layer's range.
        return sum / norm;
    }

    private static float rank(double value) {
        int index = Arrays.binarySearch(RAW_QUANTILES, (float) value);
        if (index < 0) {
            // A missing value yields -(insertion point) - 1, so this recovers 0..1024; a value
            // above every entry gives 1024, capped to 1023 so the rank is 1.0.
            index = -index - 1;
        }
        return Math.min(index, TABLE_SIZE - 1) / (TABLE_SIZE - 1f);
    }

    private static float lookup(float[] table, float t) {
        float position = t * (TABLE_SIZE - 1);
        // Expects t in 0..1: t = 0.5 blends entries 511 and 512 halfway; t = 1 caps i at 1022 with
        // fraction 1, returning the last entry without overrunning.
        int i = Math.min((int) position, TABLE_SIZE - 2);
        return lerp(table[i], table[i + 1], position - i);
    }

    private static float[] quantiles(float[] values) {
        float[] sorted = values.clone();
        Arrays.sort(sorted);
        float[] table = new float[TABLE_SIZE];
        for (int i = 0; i < TABLE_SIZE; i++) {
            // Evenly spaced order statistics: entry 0 is the minimum, entry 1 sample 256, entry
            // 1023 sample 262143, the maximum.
            table[i] = sorted[(int) ((long) i * (sorted.length - 1) / (TABLE_SIZE - 1))];
        }
        return table;
    }

    /** Bilinear value noise on the integer lattice with a smoothstep fade. */
    private static float valueNoise(double x, double z) {
        int xi = (int) Math.floor(x);
        int zi = (int) Math.floor(z);
        float tx = fade((float) (x - xi));
        float tz = fade((float) (z - zi));
        float top = lerp(unit(xi, zi), unit(xi + 1, zi), tx);
        float bottom = lerp(unit(xi, zi + 1), unit(xi + 1, zi + 1), tx);
        return lerp(top, bottom, tz);
    }

    private static float unit(int x, int z) {
        // The top 24 bits over 2^24 give [0, 1), so the bilinear blend and the smooth table stay
        // in that range.
        return (hash(x, 0, z) >>> 40) / (float) (1 << 24);
    }

    private static float fade(float t) {
        return t * t * (3 - 2 * t);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private static long hash(int x, int y, int z) {
        long h = x * -7046029254386353131L ^ y * -4417276706812531889L ^ z * 1609587929392839161L;
        h ^= h >>> 33;
        h *= -49064778989728563L;
        h ^= h >>> 33;
        h *= -4265267296055464877L;
        h ^= h >>> 33;
        return h;
    }
}
