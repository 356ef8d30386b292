package net.minecraft;

/** Stand-in for Minecraft's SimpleParticleType: a particle type whose parameters are the type itself. */
public class class_2400 extends class_2396<class_2400> {
    protected class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }
}
