/*
 * Runs the registered surface pass over synthetic chunks and checks which blocks it leaves behind.
 * pass fills each column from y -64 up to a chosen height, then calls
 * SurfaceGeneration.generateColumn on all 256 columns in the given biome. The tests collect the
 * blocks found at fixed heights into sets. Because the choice varies per column through a random
 * seeded with the column index, the assertions check which kinds occur and which never do, not
 * exact positions.
 */
package net.valvivo.bloomingnature.core.world.biome.temperate.surface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.function.IntFunction;
import java.util.function.IntUnaryOperator;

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

class TemperateSurfaceBuilderTest {
    /** A chunk whose column at local x, z holds block(y) from the bottom up to top(x), after the surface pass in the biome. */
    private static class_2791 pass(class_5321<class_1959> biome, IntUnaryOperator top, IntFunction<class_2248> block) {
        ModStart.start();
        class_2791 chunk = new class_2791(new class_1923(1, 4));
        // i walks the 16 by 16 columns: i >> 4 is local x and i & 15 is local z, so i = 37 gives x
        // 2, z 5; top is asked by x alone, so the ground changes only along x.
        for (int i = 0; i < 256; i++) {
            for (int y = -64; y <= top.applyAsInt(i >> 4); y++) {
                chunk.method_12010(new class_2338(i >> 4, y, i & 15), block.apply(y).method_9564(), false);
            }
        }
        for (int i = 0; i < 256; i++) {
            // Surface coordinates are world coordinates: chunk (1, 4) puts local x at 16 + x and
            // local z at 64 + z. The same 63 is passed for every column, and seeding the random
            // with i makes each run repeatable.
            SurfaceGeneration.generateColumn(chunk, new class_6880<>(biome, new class_1959(0.5f)),
                    16 + (i >> 4), 64 + (i & 15), 63, new class_6677(i));
        }
        return chunk;
    }

    private static class_2248 at(class_2791 chunk, int x, int y, int z) {
        // Returns the block rather than the state, so block properties play no part in the
        // comparisons.
        return chunk.method_8320(new class_2338(x, y, z)).method_26204();
    }

    @Test
    void forestTopsFlatGroundAndKeepsSteepStone() {
        // stone at 70 for x 0..7 and a three-block step up to 73 for x 8..15
        class_2791 chunk = pass(class_1972.field_9409, x -> x < 8 ? 70 : 73, y -> class_2246.field_10340);
        // The sets gather blocks over all 16 rows of z, so the asserts judge which kinds appear,
        // not where they appear.
        Set<class_2248> flat = new HashSet<>();
        Set<class_2248> steep = new HashSet<>();
        for (int z = 0; z < 16; z++) {
            // Columns 4 to 11 are skipped so that only columns at least four away from the step
            // count as flat; columns 7 and 8, which border the step, are sampled as steep.
            for (int x : new int[]{0, 1, 2, 3, 12, 13, 14, 15}) {
                flat.add(at(chunk, x, x < 8 ? 70 : 73, z));
            }
            steep.add(at(chunk, 7, 70, z));
            steep.add(at(chunk, 8, 73, z));
        }
        // the stone on both sides of the step stays stone, mossy in places
        assertTrue(steep.contains(class_2246.field_10340)
                && Set.of(class_2246.field_10340, class_2246.field_9989).containsAll(steep), steep.toString());
        // flat ground is grass with some moss, podzol and rooted dirt, never coarse dirt
        assertTrue(flat.contains(class_2246.field_10219), flat.toString());
        // The contains check above requires field_10219 at least once; this containsAll allows
        // nothing outside these four kinds.
        assertTrue(Set.of(class_2246.field_10219, class_2246.field_28681, class_2246.field_10520, class_2246.field_28685)
                .containsAll(flat), flat.toString());
    }

    @Test
    void waterColumnsGetTheirFloorAndBank() {
        // a river over dirt: the floor under the water becomes the bank's coarse dirt or gravel, or clay
        class_2791 river = pass(class_1972.field_9438, x -> 62,
                y -> y > 58 ? class_2246.field_10382 : y > 55 ? class_2246.field_10566 : class_2246.field_10340);
        Set<class_2248> bank = new HashSet<>();
        for (int i = 0; i < 256; i++) {
            bank.add(at(river, i >> 4, 58, i & 15));
            // Only the top solid layer may change: y 57 keeps its original block and y 59 keeps
            // the block above the floor.
            assertEquals(class_2246.field_10566, at(river, i >> 4, 57, i & 15));
            assertEquals(class_2246.field_10382, at(river, i >> 4, 59, i & 15));
        }
        // Both of the first two kinds must occur, and only these three may occur at all.
        assertTrue(bank.containsAll(Set.of(class_2246.field_10253, class_2246.field_10255))
                && Set.of(class_2246.field_10253, class_2246.field_10255, class_2246.field_10460).containsAll(bank), bank.toString());

        // a river over stone: the floor under the water turns to travertine in places
        class_2791 stony = pass(class_1972.field_9438, x -> 62, y -> y > 58 ? class_2246.field_10382 : class_2246.field_10340);
        Set<class_2248> bed = new HashSet<>();
        for (int i = 0; i < 256; i++) {
            bed.add(at(stony, i >> 4, 58, i & 15));
        }
        assertTrue(bed.contains(ObjectRegistry.TRAVERTIN.get()) && bed.contains(ObjectRegistry.MOSSY_TRAVERTIN.get())
                && bed.contains(ObjectRegistry.COBBLED_TRAVERTIN.get()), bed.toString());

        // a stony shore over sand: the floor becomes shore stone
        class_2791 shore = pass(class_1972.field_9419, x -> 62,
                y -> y > 58 ? class_2246.field_10382 : y == 58 ? class_2246.field_10102 : class_2246.field_10340);
        Set<class_2248> floor = new HashSet<>();
        for (int i = 0; i < 256; i++) {
            floor.add(at(shore, i >> 4, 58, i & 15));
            assertEquals(class_2246.field_10382, at(shore, i >> 4, 59, i & 15));
        }
        assertTrue(floor.contains(class_2246.field_10445) && !floor.contains(class_2246.field_10102), floor.toString());
    }
}
