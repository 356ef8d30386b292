/*
 * Checks that BiomeFog.find gives the sink fog, Fog(0, 1.5), whenever the camera is inside a
 * quicksand or marsh block, whatever position is passed in, and gives null once the camera is
 * outside it.
 */
package net.valvivo.bloomingnature.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;
import net.valvivo.foundation.client.fog.BiomeFog;

import org.junit.jupiter.api.Test;

class SinkFogTest {
    @Test
    void cameraInQuicksandOrMarshGetsTheSinkFog() {
        ModStart.startClient();
        class_638 world = new class_638();
        class_2338 quicksand = new class_2338(0, 64, 0);
        world.method_8652(quicksand, ObjectRegistry.QUICKSAND.get().method_9564(), 3);
        world.method_8652(new class_2338(3, 64, 0), ObjectRegistry.MARSH_BLOCK.get().method_9564(), 3);
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        BiomeFog.Fog sink = new BiomeFog.Fog(0.0f, 1.5f);

        camera.method_19322(new class_243(0.5, 64.9, 0.5));
        // Nothing was placed at (9, 9, 9), so the match can only come from the camera at y 64.9,
        // inside the quicksand block at (0, 64, 0).
        assertEquals(sink, BiomeFog.find(world, new class_2338(9, 9, 9), 12.0f));
        // x 3.2 and z 0.7 at y 64.0 lie inside the marsh block at (3, 64, 0), right at its floor.
        camera.method_19322(new class_243(3.2, 64.0, 0.7));
        assertEquals(sink, BiomeFog.find(world, new class_2338(9, 9, 9), 12.0f));
        // The camera's block counts, not the position asked about: just above the quicksand is clear.
        camera.method_19322(new class_243(0.5, 65.0, 0.5));
        // Even asking about the quicksand block itself gives null, since y 65.0 is already in the
        // block above.
        assertNull(BiomeFog.find(world, quicksand, 12.0f));
    }
}
