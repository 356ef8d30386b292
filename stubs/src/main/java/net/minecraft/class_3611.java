package net.minecraft;

/** Stand-in for Minecraft's Fluid: water or none, with the block its still state stands in. */
public final class class_3611 {
    private final class_3610 state;

    class_3611(boolean empty) {
        this.state = new class_3610(this, empty);
    }

    class_3610 state() {
        return state;
    }
}
