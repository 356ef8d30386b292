/*
 * Holds one tree's random shape tweaks and applies them to base values that tree placers pass in.
 * roll draws the tweaks and stores them in a thread-local. current returns that shape to any later
 * caller on the same thread until the next roll, and NEUTRAL before any roll. The helpers clamp
 * radii and crown fractions, bend a progress curve, scale chances, lengthen or shorten limbs on
 * one side, and shift trunk columns toward a lean.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public record TreeShape(float crownShift, int radiusDelta, float density, float taper,
        @Nullable class_2350 heavySide, @Nullable class_2350 lean, float leanAt, @Nullable class_2350 secondTop) {

    /**
     * Leaves every helper's input unchanged: zero shift and delta, density and taper of 1, and no
     * heavy side, lean or second top.
     */
    public static final TreeShape NEUTRAL = new TreeShape(0.0F, 0, 1.0F, 1.0F, null, null, 1.0F, null);

    // Shape rolled for the tree currently being generated on this thread
    private static final ThreadLocal<TreeShape> CURRENT = ThreadLocal.withInitial(() -> NEUTRAL);

    public static TreeShape roll(class_5819 random) {
        // Gives -1 with chance 1/4, +1 with chance 3/4 × 1/3 = 1/4, and 0 otherwise.
        int delta = random.method_43048(4) == 0 ? -1 : (random.method_43048(3) == 0 ? 1 : 0);
        // Heavy side, lean and second top are each a random horizontal direction, present with
        // chance 1/3, 1/5 and 1/12 respectively.
        class_2350 heavySide = random.method_43048(3) == 0 ? class_2350.class_2353.field_11062.method_10183(random) : null;
        class_2350 lean = random.method_43048(5) == 0 ? class_2350.class_2353.field_11062.method_10183(random) : null;
        class_2350 secondTop = random.method_43048(12) == 0 ? class_2350.class_2353.field_11062.method_10183(random) : null;

        // Resulting ranges are crownShift [-0.15, 0.15), density [0.70, 1.30), taper [0.75, 1.25)
        // and leanAt [0.55, 0.75).
        TreeShape shape = new TreeShape(
                (random.method_43057() - 0.5F) * 0.30F,
                delta,
                0.70F + random.method_43057() * 0.60F,
                0.75F + random.method_43057() * 0.50F,
                heavySide,
                lean,
                0.55F + random.method_43057() * 0.20F,
                secondTop
        );
        CURRENT.set(shape);
        return shape;
    }

    public static TreeShape current() {
        return CURRENT.get();
    }

    public int radius(int base, int min, int max) {
        return class_3532.method_15340(base + this.radiusDelta, min, max);
    }

    /**
     * Clamped to [0.05, 0.90], so base 0.85 with shift 0.12 gives 0.90.
     */
    public float crown(float base) {
        return class_3532.method_15363(base + this.crownShift, 0.05F, 0.90F);
    }

    /**
     * A taper above 1 pulls middle values down (0.5 to the power 1.25 is about 0.42) and a taper
     * below 1 lifts them; 0 and 1 stay fixed.
     */
    public float curve(float progress) {
        return (float) Math.pow(class_3532.method_15363(progress, 0.0F, 1.0F), this.taper);
    }

    /**
     * Density scales the base probability, so base 0.5 with density 1.3 succeeds when the draw is
     * below 0.65.
     */
    public boolean chance(class_5819 random, float base) {
        return random.method_43057() < base * this.density;
    }

    /**
     * The heavy side gains one block up to max, and its opposite loses one down to min; length 3
     * with max 4 gives 4 toward the heavy side.
     */
    public int sideLength(class_2350 direction, int length, int min, int max) {
        if (this.heavySide == null) {
            return length;
        }
        if (direction == this.heavySide) {
            return Math.min(max, length + 1);
        }
        if (direction == this.heavySide.method_10153()) {
            return Math.max(min, length - 1);
        }
        return length;
    }

    /**
     * Without a lean the result is Integer.MAX_VALUE, so column keeps the trunk straight;
     * otherwise height 10 with leanAt 0.6 gives 6.
     */
    public int leanY(int height) {
        return this.lean == null ? Integer.MAX_VALUE : Math.round(height * this.leanAt);
    }

    // Trunk position at height y, shifted one block toward the lean from leanY upward
    public class_2338 column(class_2338 base, int y, int height) {
        class_2338 pos = base.method_10086(y);
        return y >= this.leanY(height) ? pos.method_10093(this.lean) : pos;
    }

    @Nullable
    public class_2350 heavySide() { return this.heavySide; }

    @Nullable
    public class_2350 lean() { return this.lean; }

    @Nullable
    public class_2350 secondTop() { return this.secondTop; }
}
