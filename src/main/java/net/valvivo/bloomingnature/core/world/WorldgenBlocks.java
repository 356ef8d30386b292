package net.valvivo.bloomingnature.core.world;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;

/**
 * Block placement for world generation. When a two-high block is replaced by a different block, its
 * other half is cleared to that half's fluid state so no orphaned half remains.
 */
public final class WorldgenBlocks {
    private WorldgenBlocks() {}

    public static void set(class_1936 level, class_2338 pos, class_2680 state) {
        // The old state has to be read before the write, because it decides whether a second half
        // has to be cleared.
        class_2680 old = level.method_8320(pos);
        level.method_8652(pos, state, 2);
        // If the block is the same as before, both halves stay. States without the field_12533
        // property have no second half.
        if (old.method_27852(state.method_26204()) || !old.method_28498(class_2741.field_12533)) {
            return;
        }
        // The old state's half value picks the neighbour: field_12607 looks at method_10084, any
        // other value at method_10074.
        class_2338 other = old.method_11654(class_2741.field_12533) == class_2756.field_12607 ? pos.method_10084()
                : pos.method_10074();
        class_2680 otherState = level.method_8320(other);
        // The neighbour is cleared only while it is still the same block, so unrelated blocks next
        // to it are left alone.
        if (otherState.method_27852(old.method_26204())) {
            level.method_8652(other, otherState.method_26227().method_15759(), 2);
        }
    }
}
