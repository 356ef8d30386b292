package net.minecraft;

/**
 * Stand-in for Minecraft's Chunk: a 16x16 column of the overworld's height (y -64 to 319) holding
 * its block states; unset blocks and blocks outside the height are air.
 */
public class class_2791 {
    private static final int BOTTOM = -64;
    private static final int HEIGHT = 384;

    private final class_1923 pos;
    private final class_2680[] blocks = new class_2680[16 * 16 * HEIGHT];

    public class_2791(class_1923 pos) {
        this.pos = pos;
    }

    public class_1923 method_12004() {
        return pos;
    }

    public int method_31607() {
        return BOTTOM;
    }

    public class_2680 method_8320(class_2338 pos) {
        int i = index(pos);
        return i < 0 || blocks[i] == null ? class_2246.field_10124.method_9564() : blocks[i];
    }

    /** Sets the block and returns the one it replaced; positions outside the height are ignored. */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        // The stub ignores moved, which Minecraft's chunks use when running the blocks' add and
        // replace callbacks.
        class_2680 old = method_8320(pos);
        int i = index(pos);
        if (i >= 0) {
            blocks[i] = state;
        }
        return old;
    }

    /** The y of the highest block in the column that counts for the type, or bottom - 1 if none does. */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        int y = BOTTOM + HEIGHT - 1;
        while (y >= BOTTOM && !type.method_16402().test(method_8320(new class_2338(x, y, z)))) {
            y--;
        }
        return y;
    }

    // x and z are taken within the chunk, so world and local coordinates both work
    private static int index(class_2338 pos) {
        int y = pos.method_10264() - BOTTOM;
        return y < 0 || y >= HEIGHT ? -1 : (y * 16 + (pos.method_10260() & 15)) * 16 + (pos.method_10263() & 15);
    }
}
