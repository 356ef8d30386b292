/*
 * Holds the mod's id and logger and the two start-up steps each platform calls: init loads the
 * block, particle and placer registries, and commonInit registers the surface builders afterwards.
 * identifier pairs a path with MOD_ID as its namespace, and the registries and biome keys build
 * their names through it.
 */
package net.valvivo.bloomingnature;

import net.minecraft.class_2960;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;
import net.valvivo.bloomingnature.core.registry.ParticleRegistry;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;
import net.valvivo.bloomingnature.core.world.CragstoneSurface;
import net.valvivo.bloomingnature.core.world.biome.temperate.surface.TemperateSurfaceBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared start-up of the mod, called by each platform's entry point. */
public final class BloomingNature {
    public static final String MOD_ID = "bloomingnature";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private BloomingNature() {
    }

    public static class_2960 identifier(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /** Registers the blocks, particle types and placer types. */
    public static void init() {
        // Each call does nothing itself; it only makes its class load, which runs that class's
        // static registrations at this point in start-up.
        ObjectRegistry.init();
        ParticleRegistry.init();
        PlacerTypeRegistry.init();
    }

    /**
     * Registers the surface builders. They read the config, so this runs after the platform has
     * registered it.
     */
    public static void commonInit() {
        CragstoneSurface.register();
        TemperateSurfaceBuilder.registerSurfaceRules();
    }
}
