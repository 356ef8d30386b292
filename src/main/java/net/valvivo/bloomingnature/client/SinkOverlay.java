/*
 * Each client tick checks whether the camera sits in quicksand or marsh, then raises or lowers a
 * shared strength value. render draws a full-screen texture whose alpha is that strength, blended
 * between the previous and current tick. Each Kind lazily builds its overlay from its block
 * texture. The result is registered under its own id and rebuilt when the screen's column count
 * changes. init must be called so tick runs.
 */
package net.valvivo.bloomingnature.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.event.events.client.ClientTickEvent;

import java.io.InputStream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * A first-person sinking cue for quicksand and marsh.
 *
 * <p>Each block texture is expanded into a low-resolution field: darkened edges with a noisy border, stepped
 * brightness and only a small amount of noise.</p>
 */
public final class SinkOverlay {
    /**
     * From 0, strength reaches 1.0 after 4 ticks in the block. From 1.0, it falls back to 0 after
     * 10 ticks outside it.
     */
    private static final float FADE_IN = 0.25f;
    private static final float FADE_OUT = 0.10f;
    /**
     * The row count is fixed. Columns follow the screen's aspect ratio so cells stay roughly
     * square.
     */
    private static final int ROWS = 40;
    private static final int DARK_STEPS = 6;
    private static final float CENTER_LIGHT = 0.30f;
    private static float strength;
    private static float previousStrength;
    /**
     * Keeps the last detected kind, so fading out still shows the block just left.
     */
    private static Kind kind = Kind.QUICKSAND;

    private SinkOverlay() {
    }

    public static void init() {
        ClientTickEvent.CLIENT_POST.register(SinkOverlay::tick);
    }

    private static void tick(class_310 client) {
        // The old value is saved before updating so render can blend between ticks.
        previousStrength = strength;
        Kind current = current(client);
        if (current != null) {
            kind = current;
            strength = Math.min(1.0f, strength + FADE_IN);
        } else {
            strength = Math.max(0.0f, strength - FADE_OUT);
        }
    }

    @Nullable
    private static Kind current(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null || client.field_1724.method_7325()) return null;
        class_2680 state = client.field_1687.method_8320(class_2338.method_49638(client.field_1773.method_19418().method_19326()));
        if (state.method_27852(ObjectRegistry.QUICKSAND.get())) return Kind.QUICKSAND;
        if (state.method_27852(ObjectRegistry.MARSH_BLOCK.get())) return Kind.MARSH;
        return null;
    }

    public static void render(class_332 graphics, float partialTick) {
        // Blends previousStrength toward strength by partialTick. For example, 0.25 and 0.5 at a
        // partialTick of 0.5 give 0.375.
        float alpha = class_3532.method_16439(partialTick, previousStrength, strength);
        if (alpha <= 0.0f) return;

        int width = graphics.method_51421();
        int height = graphics.method_51443();
        // For example, 1920x1080 gives round(40 × 1.777) = 71 columns. Math.max keeps it at least
        // 1.
        int columns = Math.max(1, Math.round(ROWS * (float) width / height));
        class_2960 texture = kind.texture(columns);
        // Null means building failed, and nothing is drawn.
        if (texture == null) return;

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        graphics.method_51422(1.0f, 1.0f, 1.0f, alpha);
        graphics.method_25291(texture, 0, 0, -90, 0.0f, 0.0f, width, height, width, height);
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        // Resets the colour to opaque white so the alpha set above doesn't carry into later
        // drawing.
        graphics.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
    }

    private static class_1011 build(class_1011 source, int columns, int seed) {
        int tile = source.method_4307();
        class_1011 image = new class_1011(columns, ROWS, false);
        float half = ROWS / 2.0f;
        for (int y = 0; y < ROWS; y++) {
            for (int x = 0; x < columns; x++) {
                // Distance to the nearest border, divided by 20. It is 0.025 at a border pixel and
                // about 1 at the centre.
                float edge = Math.min(Math.min(x + 0.5f, columns - x - 0.5f), Math.min(y + 0.5f, ROWS - y - 0.5f)) / half;
                float wobble = (noise(x, y, 6f, seed) - 0.5f) * 0.34f + (noise(x, y, 2.5f, seed + 7) - 0.5f) * 0.16f;
                // A border pixel without wobble gives (0.025 − 0.1) / 0.62, clamped to 0. The
                // centre clamps to 1.
                float dark = class_3532.method_15363((edge + wobble - 0.1f) / 0.62f, 0f, 1f);
                // Smoothstep, then rounded to sixths. For example, 0.5 stays 0.5, which is 3/6.
                dark = Math.round(dark * dark * (3f - 2f * dark) * DARK_STEPS) / (float) DARK_STEPS;
                // dark 0 gives brightness 1, dark 1 gives 0.3, each scaled by noise between 0.82
                // and 1.
                float light = (1f - dark * 0.70f) * (0.82f + 0.18f * noise(x, y, 3f, seed + 13));
                // The source tiles by repeating its width in both directions. Red sits in the low
                // byte and blue in bits 16–23. They are repacked the same way with alpha forced to
                // 255.
                int color = source.method_4315(x % tile, y % tile);
                int red = (int) ((color & 255) * light);
                int green = (int) (((color >> 8) & 255) * light);
                int blue = (int) (((color >> 16) & 255) * light);
                image.method_4305(x, y, 0xFF000000 | (blue << 16) | (green << 8) | red);
            }
        }
        return image;
    }

    /**
     * Value noise: coordinates are split into cells of size scale. The four corner hashes are
     * blended with smoothstep weights, giving a value in [0, 1].
     */
    private static float noise(int x, int y, float scale, int seed) {
        float fx = x / scale;
        float fy = y / scale;
        int x0 = class_3532.method_15375(fx);
        int y0 = class_3532.method_15375(fy);
        float tx = fx - x0;
        float ty = fy - y0;
        tx = tx * tx * (3f - 2f * tx);
        ty = ty * ty * (3f - 2f * ty);
        float top = class_3532.method_16439(tx, hash(x0, y0, seed), hash(x0 + 1, y0, seed));
        float bottom = class_3532.method_16439(tx, hash(x0, y0 + 1, seed), hash(x0 + 1, y0 + 1, seed));
        return class_3532.method_16439(ty, top, bottom);
    }

    /**
     * int multiplication wraps, which mixes the bits. The low 24 bits are divided by 16777215 to
     * give [0, 1].
     */
    private static float hash(int x, int y, int seed) {
        int h = x * 374761393 + y * 668265263 + seed * 1442695041;
        h = (h ^ (h >>> 13)) * 1274126177;
        h ^= h >>> 16;
        return (h & 0x00FFFFFF) / 16777215f;
    }

    private enum Kind {
        QUICKSAND("quicksand", 11),
        MARSH("marsh", 23);

        private final class_2960 block;
        private final class_2960 id;
        private final int seed;
        /**
         * -1 forces a build on the first call.
         */
        private int columns = -1;
        private boolean failed;

        Kind(String name, int seed) {
            this.block = BloomingNature.identifier("textures/block/" + name + ".png");
            this.id = BloomingNature.identifier("sink_overlay/" + name);
            this.seed = seed;
        }

        @Nullable
        private class_2960 texture(int columns) {
            // After one failure it never retries.
            if (failed) return null;
            // A rebuild happens only when the column count changes, such as on a resize. The new
            // texture is registered again under the same id.
            if (this.columns != columns) {
                class_310 client = class_310.method_1551();
                // try-with-resources closes the stream and the source image. The built image goes
                // to class_1043.
                try (InputStream stream = client.method_1478().open(block);
                     class_1011 source = class_1011.method_4309(stream)) {
                    client.method_1531().method_4616(id, new class_1043(build(source, columns, seed)));
                    this.columns = columns;
                } catch (Exception e) {
                    failed = true;
                    BloomingNature.LOGGER.warn("Could not build the sink overlay for {}", block, e);
                    return null;
                }
            }
            return id;
        }

    }
}
