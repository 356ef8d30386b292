/*
 * Drives the sink overlay through the real client hooks: tick fires client post-tick events, frame
 * renders one HUD pass, and standIn moves the camera to pick which block the player is in. The
 * tests share one world and the overlay's static state, so each starts where the last left it and
 * ends by fading out. leaveWorld fades out once more and then clears the client's world and
 * player.
 */
package net.valvivo.bloomingnature.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import java.io.FileNotFoundException;
import java.util.List;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The overlay's state lives for the whole run, so these steps run in order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SinkOverlayTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_746 PLAYER = new class_746();
    /**
     * Camera x positions: quicksand and marsh sit at these x on y 64, z 0, while OUTSIDE has
     * nothing placed.
     */
    private static final int QUICKSAND = 0;
    private static final int MARSH = 5;
    private static final int OUTSIDE = 10;

    @BeforeAll
    static void enterWorld() {
        ModStart.startClient();
        class_638 world = new class_638();
        world.method_8652(new class_2338(QUICKSAND, 64, 0), ObjectRegistry.QUICKSAND.get().method_9564(), 3);
        world.method_8652(new class_2338(MARSH, 64, 0), ObjectRegistry.MARSH_BLOCK.get().method_9564(), 3);
        CLIENT.field_1687 = world;
        CLIENT.field_1724 = PLAYER;
    }

    @AfterAll
    static void leaveWorld() {
        // Ten ticks outside are a full fade-out, so no overlay is left showing once the world is
        // cleared.
        standIn(OUTSIDE);
        tick(10);
        CLIENT.field_1687 = null;
        CLIENT.field_1724 = null;
    }

    private static void standIn(int x) {
        // y 64.5 and z 0.5 put the camera in the middle of the block at (x, 64, 0).
        CLIENT.field_1773.method_19418().method_19322(new class_243(x + 0.5, 64.5, 0.5));
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) {
            ClientTickEvent.CLIENT_POST.invoker().tick(CLIENT);
        }
    }

    /** Draws one HUD frame and checks the shader colour is opaque white afterwards. */
    private static List<class_332.Draw> frame(int width, int height, float partialTick) {
        class_332 graphics = new class_332(width, height);
        // The tick counter returns the given partial tick whatever the freeze flag, matching how
        // initClient asks for it.
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, ignoreFreeze -> partialTick);
        assertArrayEquals(new float[] {1, 1, 1, 1}, graphics.color());
        return graphics.draws;
    }

    private static class_2960 overlay(String kind) {
        return BloomingNature.identifier("sink_overlay/" + kind);
    }

    @Test
    @Order(1)
    void fadesInOverFourTicksInsideAndOutOverTen() {
        standIn(OUTSIDE);
        tick(1);
        // One tick outside draws nothing; the spectator check then spends two ticks inside that
        // must also draw nothing.
        assertTrue(frame(1920, 1080, 1.0f).isEmpty());
        PLAYER.spectator = true;
        standIn(QUICKSAND);
        tick(2);
        assertTrue(frame(1920, 1080, 1.0f).isEmpty(), "spectators get no overlay");
        PLAYER.spectator = false;

        // The spectator ticks left the fade at zero, so these three ticks raise it a quarter each,
        // to 0.75.
        tick(3);
        // Half-way between the last two ticks, 0.5 and 0.75.
        class_332.Draw draw = frame(1920, 1080, 0.5f).get(0);
        assertEquals(overlay("quicksand"), draw.texture());
        // The overlay fills the whole frame from its top-left corner.
        assertEquals(List.of(0, 0, 1920, 1080), List.of(draw.x(), draw.y(), draw.width(), draw.height()));
        assertArrayEquals(new float[] {1, 1, 1, 0.625f}, draw.color());
        tick(2);
        // Two more ticks reach and hold 1, so both the last tick and the one before are 1 and even
        // partial tick 0 shows it fully.
        assertEquals(1.0f, frame(1920, 1080, 0.0f).get(0).color()[3]);

        standIn(OUTSIDE);
        // Fading out loses 0.1 per tick: nine ticks leave 0.1, and partial tick 1 shows the latest
        // value.
        tick(9);
        assertEquals(0.1f, frame(1920, 1080, 1.0f).get(0).color()[3], 1e-6f);
        tick(1);
        // The tenth tick reaches zero, and nothing is drawn.
        assertTrue(frame(1920, 1080, 1.0f).isEmpty());
    }

    @Test
    @Order(2)
    void buildsTheOverlayFromTheBlockTextureForTheScreenShape() {
        standIn(MARSH);
        // Four ticks inside bring the fade from zero to full.
        tick(4);
        assertEquals(overlay("marsh"), frame(1920, 1080, 1.0f).get(0).texture());
        class_1011 image = ((class_1043) CLIENT.method_1531().method_4619(overlay("marsh"))).method_4525();
        // For 1920 by 1080 the image is 71 by 40: it keeps 40 rows and sizes the columns to the
        // screen's shape, 40 times 1920 over 1080 being about 71.1.
        assertEquals(List.of(71, 40), List.of(image.method_4307(), image.method_4323()));
        // marsh.png is flat red 82, green 96, blue 54: every pixel is that colour shaded, opaque.
        int darkest = 255;
        int brightest = 0;
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 71; x++) {
                int color = image.method_4315(x, y);
                // Bits are read as alpha, blue, green and red from the top byte down, so the
                // checks below say blue stays under red and green over it, as in 82, 96, 54.
                int red = color & 255;
                assertEquals(0xFF, color >>> 24);
                assertTrue(red >= 20 && red <= 82 && (color >> 16 & 255) < red && (color >> 8 & 255) > red, Integer.toHexString(color));
                darkest = Math.min(darkest, red);
                brightest = Math.max(brightest, red);
            }
        }
        // The red must spread from under 30 to over 65, so the shading really varies across the
        // image.
        assertTrue(darkest < 30 && brightest > 65, darkest + " to " + brightest);

        frame(1000, 1000, 1.0f);
        // A square 1000 by 1000 frame rebuilds the image with 40 columns, one per row.
        assertEquals(40, ((class_1043) CLIENT.method_1531().method_4619(overlay("marsh"))).method_4525().method_4307());
        // Fading out keeps the look of the block just left.
        standIn(OUTSIDE);
        tick(1);
        assertEquals(overlay("marsh"), frame(1000, 1000, 1.0f).get(0).texture());
        // Nine more ticks finish the ten-tick fade, so the next test starts clear.
        tick(9);
    }

    @Test
    @Order(3)
    void aTextureThatFailsToLoadSkipsItsKindFromThenOn() {
        standIn(MARSH);
        // Four ticks inside bring the marsh overlay back to full after the last test's fade-out.
        tick(4);
        class_3300 resources = CLIENT.field_1745;
        // Every resource read fails while this replacement is in place.
        CLIENT.field_1745 = id -> {
            throw new FileNotFoundException(id.toString());
        };
        try {
            // A new column count needs a rebuild, which cannot read marsh.png.
            assertTrue(frame(1920, 1080, 1.0f).isEmpty());
        } finally {
            CLIENT.field_1745 = resources;
        }
        // With the real resources back, marsh is still skipped at both the old shape and a new
        // one, so the failure is kept and not retried.
        assertTrue(frame(1920, 1080, 1.0f).isEmpty());
        assertTrue(frame(1000, 1000, 1.0f).isEmpty());

        standIn(QUICKSAND);
        tick(1);
        // Quicksand, a different kind, still builds and draws; the skip covers only the kind that
        // failed.
        assertEquals(overlay("quicksand"), frame(800, 600, 1.0f).get(0).texture());
    }
}
