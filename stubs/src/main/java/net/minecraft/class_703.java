package net.minecraft;

/** Stand-in for Minecraft's Particle: position, motion, age and a move that stops on the ground; nothing is drawn. */
public abstract class class_703 {
    protected final class_638 field_3851;
    /** Fixed seed, so runs repeat. */
    protected final class_5819 field_3840 = new class_6677(0L);
    /** Position: public so the host can read it. */
    public double field_3874;
    public double field_3854;
    public double field_3871;
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3869;
    protected int field_3866;
    protected int field_3847;
    protected boolean field_3845;
    protected boolean field_3843;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3858 = this.field_3874 = x;
        this.field_3838 = this.field_3854 = y;
        this.field_3856 = this.field_3871 = z;
    }

    public abstract void method_3070();

    public abstract class_3999 method_18122();

    /** Moves by the given amounts; a fall into a non-air block stops on its top and marks the particle on ground. */
    public void method_3069(double dx, double dy, double dz) {
        class_2338 below = class_2338.method_49638(new class_243(field_3874 + dx, field_3854 + dy, field_3871 + dz));
        // Only falls are checked, against the whole target block, and field_3845 is never cleared;
        // Minecraft collides on every axis with block shapes and resets on-ground each move.
        if (dy < 0 && !field_3851.method_8320(below).method_26215()) {
            dy = below.method_10264() + 1 - field_3854;
            field_3845 = true;
        }
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    public void method_3085() {
        this.field_3843 = true;
    }

    public boolean method_3086() {
        return !field_3843;
    }
}
