/*
 * A sprite particle that drifts down along a circling path, one class serving both leaves and
 * needles through the sway step and top fall speed its two factories pass in. Each tick saves the
 * last position, speeds up the fall, steps along the circle from a random starting phase, and
 * removes the particle once it has landed or reached its random lifetime.
 */
package net.valvivo.bloomingnature.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_707;

/**
 * A leaf or needle drifting down: leaves sway wide as they fall, needles fall faster and
 * straighter. Removed when it lands or ages out.
 */
public class FallingLeafParticle extends class_4003 {
    /** Sideways step per tick; the sway turns on a circle of radius sway / 0.12. */
    private final float sway;
    /** Top falling speed per tick. */
    private final double fall;
    /**
     * Random starting angle, from 0 up to a full turn, so neighbouring particles do not swing in
     * step.
     */
    private final float phase;

    protected FallingLeafParticle(class_638 world, double x, double y, double z, class_4002 sprites, float sway, double fall) {
        super(world, x, y, z);
        this.method_18140(sprites);
        this.sway = sway;
        this.fall = fall;
        this.phase = this.field_3840.method_43057() * 6.2831855f;
        // Lifetime is 200 ticks plus a random bonus; the tests expect it to end before 300.
        this.field_3847 = 200 + this.field_3840.method_43048(100);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        // Falls a little faster each tick, up to its top speed.
        this.field_3869 = Math.max(this.field_3869 - 0.004, -this.fall);
        // The angle grows 0.12 per tick of age, so the leaf's sway of 0.04 turns on a circle of
        // radius about 0.33 blocks, the needle's 0.008 on one of only about 0.07.
        float angle = this.field_3866 * 0.12f + this.phase;
        this.method_3069(class_3532.method_15374(angle) * this.sway, this.field_3869, class_3532.method_15362(angle) * this.sway);
        // Landing is checked first, so a landed particle is removed that tick without its age
        // being counted.
        if (this.field_3845 || ++this.field_3866 >= this.field_3847) {
            this.method_3085();
        }
    }

    /** Particle factories for the two variants; the spawn velocity is not used. */
    public static final class Provider {
        private Provider() {
        }

        public static class_707<class_2400> leaves(class_4002 sprites) {
            return (type, world, x, y, z, vx, vy, vz) -> new FallingLeafParticle(world, x, y, z, sprites, 0.04f, 0.05);
        }

        public static class_707<class_2400> needles(class_4002 sprites) {
            return (type, world, x, y, z, vx, vy, vz) -> new FallingLeafParticle(world, x, y, z, sprites, 0.008f, 0.09);
        }
    }
}
