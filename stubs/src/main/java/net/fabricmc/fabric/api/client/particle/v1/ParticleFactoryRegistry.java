package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2396;
import net.minecraft.class_707;

/** Stand-in for Fabric API's ParticleFactoryRegistry: each type's pending factory, made once the host has its sprites. */
public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, PendingParticleFactory<?>> factories = new HashMap<>();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Only the pending form is taken here; Fabric API's registry also accepts a ready particle
     * factory.
     */
    public <T> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        factories.put(type, factory);
    }

    /** Host side: the factory registered for the type, given its sprites. */
    @SuppressWarnings("unchecked")
    public <T> class_707<T> factory(class_2396<T> type, FabricSpriteProvider sprites) {
        return ((PendingParticleFactory<T>) factories.get(type)).create(sprites);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
