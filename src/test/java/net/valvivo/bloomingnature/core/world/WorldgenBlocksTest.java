/*
 * Checks WorldgenBlocks.set on a two-block-tall block whose halves are the LOWER and UPPER states.
 * Writing a different block over either half must clear the other half to air, while a neighbour
 * that is not its partner, or a write of the same block in another state, is left as it was.
 */
package net.valvivo.bloomingnature.core.world;

import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.valvivo.bloomingnature.ModStart;
import org.junit.jupiter.api.Test;

class WorldgenBlocksTest {
    private static final class_2680 LOWER = class_2246.field_10214.method_9564().method_11657(class_2741.field_12533, class_2756.field_12607);
    /**
     * UPPER is LOWER with only the half property changed, so both belong to the same block.
     */
    private static final class_2680 UPPER = LOWER.method_11657(class_2741.field_12533, class_2756.field_12609);
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    @Test
    void replacingOneHalfClearsTheOther() {
        ModStart.start();
        class_1936 world = new class_1936();
        class_2338 pos = new class_2338(3, 64, -5);
        world.method_8652(pos, LOWER, 2);
        world.method_8652(pos.method_10084(), UPPER, 2);
        WorldgenBlocks.set(world, pos, STONE);
        assertSame(STONE, world.method_8320(pos));
        assertSame(AIR, world.method_8320(pos.method_10084()));

        // an upper half looks down
        world.method_8652(pos.method_10084(), LOWER, 2);
        world.method_8652(pos.method_10086(2), UPPER, 2);
        // The second pair sits one block up, lower at pos+1 and upper at pos+2, so overwriting its
        // upper half must clear pos+1 and leave the stone at pos untouched.
        WorldgenBlocks.set(world, pos.method_10086(2), STONE);
        assertSame(AIR, world.method_8320(pos.method_10084()));
        assertSame(STONE, world.method_8320(pos));
    }

    @Test
    void unrelatedNeighboursAndTheSameBlockStay() {
        ModStart.start();
        class_1936 world = new class_1936();
        class_2338 pos = new class_2338(0, 70, 0);
        world.method_8652(pos, LOWER, 2);
        world.method_8652(pos.method_10084(), STONE, 2);
        // The stone above this LOWER half is not its partner, so replacing the lower half with
        // another block must leave the stone.
        WorldgenBlocks.set(world, pos, class_2246.field_10566.method_9564());
        assertSame(STONE, world.method_8320(pos.method_10084()));

        // writing the same block, even in another state, keeps its other half
        world.method_8652(pos, LOWER, 2);
        world.method_8652(pos.method_10084(), UPPER, 2);
        WorldgenBlocks.set(world, pos, UPPER);
        assertSame(UPPER, world.method_8320(pos.method_10084()));
    }
}
