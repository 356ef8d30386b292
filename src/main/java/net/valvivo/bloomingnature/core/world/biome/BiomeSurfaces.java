package net.valvivo.bloomingnature.core.world.biome;

import com.terraformersmc.biolith.api.surface.BiolithSurfaceBuilder;
import com.terraformersmc.biolith.api.surface.SurfaceGeneration;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.platform.PlatformHelper;

/** Registers a Biolith surface builder for a biome only when the platform enables a custom surface for it. */
public final class BiomeSurfaces {
    private BiomeSurfaces() {
    }

    public static void add(String name, class_5321<class_1959> biome, BiolithSurfaceBuilder builder) {
        // The check receives the full identifier string, namespace included. When it is false, no
        // builder is registered for the biome at all.
        if (PlatformHelper.hasCustomSurface(biome.method_29177().toString())) {
            // The builder instance that was passed in is bound to this biome's key and registered
            // under the given name.
            SurfaceGeneration.addSurfaceBuilder(BloomingNature.identifier(name), builder.setBiomeKey(biome));
        }
    }
}
