package net.minecraft;

/** Stand-in for Minecraft's AbstractBlock: holds the block settings. */
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** Block settings: whether entities collide with the block, and whether it is air. */
    public static class class_2251 {
        boolean collidable = true;
        boolean air;
        class_3611 fluid;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9634() {
            // Minecraft's noCollision also makes the block non-opaque; this stub has no opacity
            // setting.
            this.collidable = false;
            return this;
        }
    }
}
