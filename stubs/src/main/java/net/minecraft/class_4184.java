package net.minecraft;

/** Stand-in for Minecraft's Camera: its position, which the host sets. */
public class class_4184 {
    private class_243 field_18712 = new class_243(0, 0, 0);

    public class_243 method_19326() {
        return field_18712;
    }

    /**
     * Public here; Minecraft's setter is protected.
     */
    public void method_19322(class_243 pos) {
        this.field_18712 = pos;
    }
}
