package net.minecraft;

/** Stand-in for Minecraft's ParticleTextureSheet: how a particle is drawn; nothing is drawn here. */
public interface class_3999 {
    class_3999 field_17829 = new class_3999() {
    };
}
