package net.minecraft;

/** Stand-in for Minecraft's Screen: a GUI screen. */
public abstract class class_437 {
    /** close: leaves this screen (no screen is shown afterwards). */
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
