/*
 * Registers a fog callback under "sink_blocks" that returns one fixed fog while the block at the
 * camera's position is quicksand or a marsh block, and null otherwise. init must run once for the
 * callback to be registered.
 */
package net.valvivo.bloomingnature.client;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;
import net.valvivo.foundation.client.fog.BiomeFog;

/**
 * Sinking fog inside quicksand and marsh blocks, built on the shared biome fog registry.
 */
public final class SinkFog {
    /**
     * One shared instance is returned on every match, so callers always get the same object.
     */
    private static final BiomeFog.Fog FOG = new BiomeFog.Fog(0.0f, 1.5f);

    private SinkFog() {}

    public static void init() {
        BiomeFog.register(BloomingNature.identifier("sink_blocks"), SinkFog::fog);
    }

    /**
     * The pos and renderDistance arguments go unused. The block is looked up at the camera's own
     * position instead, so the fog follows the eye.
     */
    private static BiomeFog.Fog fog(class_638 level, class_2338 pos, float renderDistance) {
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_2680 state = level.method_8320(class_2338.method_49638(camera.method_19326()));
        if (state.method_27852(ObjectRegistry.QUICKSAND.get()) || state.method_27852(ObjectRegistry.MARSH_BLOCK.get())) return FOG;
        return null;
    }
}
