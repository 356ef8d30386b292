package net.minecraft;

/** Stand-in for Minecraft's ParticleType: a registered kind of particle. */
public abstract class class_2396<T> {
    /**
     * The stub drops alwaysShow, which Minecraft's ParticleType keeps.
     */
    protected class_2396(boolean alwaysShow) {
    }
}
