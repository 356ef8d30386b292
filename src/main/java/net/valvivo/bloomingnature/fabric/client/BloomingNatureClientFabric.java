/*
 * Client-side Fabric entry point that runs the shared client setup in two phases, then attaches a
 * factory to each falling particle type.
 */
package net.valvivo.bloomingnature.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.valvivo.bloomingnature.client.BloomingNatureClient;
import net.valvivo.bloomingnature.client.particle.FallingLeafParticle;
import net.valvivo.bloomingnature.core.registry.ParticleRegistry;

public class BloomingNatureClientFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The shared client setup runs as preInitClient then initClient, and both finish before
        // any particle factory is attached.
        BloomingNatureClient.preInitClient();
        BloomingNatureClient.initClient();

        // Both particle types use FallingLeafParticle. The leaves and needles provider methods
        // choose the variant.
        ParticleFactoryRegistry.getInstance().register(ParticleRegistry.FALLING_LEAF.get(), FallingLeafParticle.Provider::leaves);
        ParticleFactoryRegistry.getInstance().register(ParticleRegistry.FALLING_NEEDLE.get(), FallingLeafParticle.Provider::needles);
    }
}
