/*
 * Registers the falling leaf and falling needle particle types while the class initialises,
 * returning suppliers of the registered instances that the particle factories and tests look up.
 */
package net.valvivo.bloomingnature.core.registry;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;
import net.valvivo.bloomingnature.BloomingNature;

/** The mod's particle types, registered when this class is first loaded. */
public final class ParticleRegistry {
    public static final Supplier<class_2400> FALLING_LEAF = register("falling_leaf");
    public static final Supplier<class_2400> FALLING_NEEDLE = register("falling_needle");

    private ParticleRegistry() {
    }

    /** Loading the class runs the registrations above. */
    public static void init() {
    }

    private static Supplier<class_2400> register(String name) {
        // Both variants are built identically with false; they differ only by the client factory
        // paired with each.
        var type = class_2378.method_10230(class_7923.field_41180, BloomingNature.identifier(name), new class_2400(false) {
        });
        return () -> type;
    }
}
