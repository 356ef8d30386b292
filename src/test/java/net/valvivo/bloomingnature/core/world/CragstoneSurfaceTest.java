/*
 * Builds a chunk of solid stone from y -64 to 120, runs Biolith's surface pass over every column
 * in one biome, and checks what the mod's cragstone rule did. In the plains the stone stays up to
 * y 100, about half the columns change at y 108, and every block from y 116 to 118 becomes
 * cragstone or cobbled cragstone. In the stony peaks nothing from y 100 up changes.
 */
package net.valvivo.bloomingnature.core.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import com.terraformersmc.biolith.api.surface.SurfaceGeneration;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_5321;
import net.minecraft.class_6677;
import net.minecraft.class_6880;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;
import org.junit.jupiter.api.Test;

class CragstoneSurfaceTest {
    // a chunk of stone up to y 120 after the surface pass in the biome
    private static class_2791 passedChunk(class_5321<class_1959> biome) {
        ModStart.start();
        // Chunk (-3, 2) starts at block x -48 and z 32, the world coordinates that generateColumn
        // is given below.
        class_2791 chunk = new class_2791(new class_1923(-3, 2));
        for (int i = 0; i < 256; i++) {
            for (int y = -64; y <= 120; y++) {
                // i >> 4 and i & 15 split 0 to 255 into the chunk's 16 by 16 local x and z.
                chunk.method_12010(new class_2338(i >> 4, y, i & 15), class_2246.field_10340.method_9564(), false);
            }
        }
        for (int i = 0; i < 256; i++) {
            // The world x and z are the chunk origin plus the same local offsets, so each call
            // covers exactly one of the stone columns.
            SurfaceGeneration.generateColumn(chunk, new class_6880<>(biome, new class_1959(0.8f)),
                    -48 + (i >> 4), 32 + (i & 15), 63, new class_6677(i));
        }
        return chunk;
    }

    @Test
    void highStoneTurnsToCragstoneInOverworldBiomes() {
        class_2791 chunk = passedChunk(class_1972.field_9451);
        Set<class_2248> high = new HashSet<>();
        int halfway = 0;
        for (int i = 0; i < 256; i++) {
            for (int y = -64; y <= 100; y++) {
                // Nothing at or below y 100 may change.
                assertTrue(chunk.method_8320(new class_2338(i >> 4, y, i & 15)).method_27852(class_2246.field_10340), "y " + y);
            }
            // y 119 and 120 are the plains top and the block under it
            for (int y = 116; y <= 118; y++) {
                high.add(chunk.method_8320(new class_2338(i >> 4, y, i & 15)).method_26204());
            }
            // Counts the columns whose block at y 108 changed, the height the rule's chance is
            // checked at.
            if (!chunk.method_8320(new class_2338(i >> 4, 108, i & 15)).method_27852(class_2246.field_10340)) {
                halfway++;
            }
        }
        assertEquals(Set.of(ObjectRegistry.CRAGSTONE.get(), ObjectRegistry.COBBLED_CRAGSTONE.get()), high);
        // the chance is one half at y 108
        assertTrue(halfway > 256 * 0.3 && halfway < 256 * 0.7, "replaced at y 108: " + halfway);
    }

    @Test
    void stonyPeaksKeepTheirStone() {
        class_2791 chunk = passedChunk(class_1972.field_34475);
        for (int i = 0; i < 256; i++) {
            for (int y = 100; y <= 120; y++) {
                assertTrue(chunk.method_8320(new class_2338(i >> 4, y, i & 15)).method_27852(class_2246.field_10340));
            }
        }
    }
}
