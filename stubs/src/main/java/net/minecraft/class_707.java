package net.minecraft;

/** Stand-in for Minecraft's ParticleFactory: makes a particle of one type at a position. */
@FunctionalInterface
public interface class_707<T> {
    class_703 method_3090(T parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
}
