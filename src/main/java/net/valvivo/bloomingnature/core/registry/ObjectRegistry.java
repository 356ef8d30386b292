/*
 * Creates seven blocks with default settings and registers each under the mod namespace while the
 * class initialises, exposing each as a supplier of the block already registered.
 * BloomingNature.init calls the empty init so this loading happens at a known point during
 * start-up.
 */
package net.valvivo.bloomingnature.core.registry;

import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.valvivo.bloomingnature.BloomingNature;

/** The mod's blocks, registered when this class is first loaded. */
public final class ObjectRegistry {
    public static final Supplier<class_2248> QUICKSAND = register("quicksand");
    public static final Supplier<class_2248> MARSH_BLOCK = register("marsh_block");
    public static final Supplier<class_2248> CRAGSTONE = register("cragstone");
    public static final Supplier<class_2248> COBBLED_CRAGSTONE = register("cobbled_cragstone");
    public static final Supplier<class_2248> TRAVERTIN = register("travertin");
    public static final Supplier<class_2248> MOSSY_TRAVERTIN = register("mossy_travertin");
    public static final Supplier<class_2248> COBBLED_TRAVERTIN = register("cobbled_travertin");

    private ObjectRegistry() {
    }

    /** Loading the class runs the registrations above. */
    public static void init() {
    }

    private static Supplier<class_2248> register(String name) {
        // Registered at once, like PlatformHelperImpl.registerBoatType; the supplier only returns it.
        var block = class_2378.method_10230(class_7923.field_41175, BloomingNature.identifier(name), new class_2248(class_4970.class_2251.method_9637()));
        // The lambda captures the one registered block, so every get returns that same instance.
        return () -> block;
    }
}
