package net.valvivo.bloomingnature.core.world.biome;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3481;
import net.minecraft.class_6557;

/**
 * Paints cliff faces for a Biolith surface builder: on steep columns the top layers are replaced, and
 * where a column stands at least {@link #MIN_DROP} blocks above its lowest neighbour the exposed face
 * down to that neighbour is replaced, choosing stones from a three-block palette by smooth noise.
 */
public final class CliffFace {
    private static final int MIN_DROP = 4;
    private static final int ROCK_RISE = 8;
    private static final int ROCK_DEPTH = 5;

    public record Palette(class_2680 primary, class_2680 secondary, class_2680 accent) {
        /** The primary stone, broken by regions of the secondary and the accent. */
        public static Palette of(class_2680 primary, class_2680 secondary, class_2680 accent) {
            return new Palette(primary, secondary, accent);
        }
    }

    private CliffFace() {
    }

    public static void paint(class_2791 chunk, class_6557 column, int x, int z, Palette palette) {
        if (palette == null) {
            return;
        }
        // The mask yields local coordinates 0..15 even for negative world coordinates; for
        // example, x=-1 becomes 15.
        int lx = x & 15;
        int lz = z & 15;
        int top = chunk.method_12005(class_2902.class_2903.field_13194, lx, lz);
        // Neighbours outside the chunk report top, so columns on a chunk edge only see drops
        // towards neighbours inside the chunk.
        int lowest = Math.min(
                Math.min(neighbour(chunk, lx - 1, lz, top), neighbour(chunk, lx + 1, lz, top)),
                Math.min(neighbour(chunk, lx, lz - 1, top), neighbour(chunk, lx, lz + 1, top)));
        boolean rock = SurfaceSlope.rise(chunk, lx, lz) >= ROCK_RISE;
        if (rock) {
            // At most ROCK_DEPTH layers are touched, and the loop stops before reaching
            // chunk.method_31607().
            for (int y = top; y > top - ROCK_DEPTH && y > chunk.method_31607(); y--) {
                class_2680 state = column.method_32892(y);
                if (isTerrain(state)) {
                    // The noise depends only on x and z. Every replaced block in a column
                    // therefore gets the same stone, and the face shows vertical bands.
                    column.method_38092(y, pick(palette, SurfaceNoise.smooth(x + 7, z - 13, 0.07f)));
                }
            }
        }
        // Steep columns always paint the face. Other columns need a drop of at least MIN_DROP; for
        // example, top 70 and lowest 67 gives 3 and is skipped.
        if (!rock && top - lowest < MIN_DROP) {
            return;
        }
        // The range excludes both top and the lowest neighbour's level. It is empty when lowest is
        // top-1 or higher.
        for (int y = top - 1; y > lowest; y--) {
            class_2680 state = column.method_32892(y);
            if (isTerrain(state)) {
                column.method_38092(y, pick(palette, SurfaceNoise.smooth(x + 7, z - 13, 0.07f)));
            }
        }
    }

    private static class_2680 pick(Palette palette, float n) {
        // Below 0.6 gives primary, below 0.85 secondary, otherwise accent.
        return n < 0.6f ? palette.primary() : n < 0.85f ? palette.secondary() : palette.accent();
    }

    // outside the chunk the centre column's height is used
    private static int neighbour(class_2791 chunk, int lx, int lz, int top) {
        return lx < 0 || lx > 15 || lz < 0 || lz > 15 ? top
                : chunk.method_12005(class_2902.class_2903.field_13194, lx, lz);
    }

    private static boolean isTerrain(class_2680 state) {
        // Only non-empty blocks without fluid in the three tags or the three listed blocks count,
        // so fluid-holding blocks are never painted.
        return !state.method_26215() && state.method_26227().method_15769()
                && (state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_25806)
                        || state.method_26164(class_3481.field_15466)
                        || state.method_27852(class_2246.field_10255) || state.method_27852(class_2246.field_9979)
                        || state.method_27852(class_2246.field_10460));
    }
}
