/*
 * Checks the bloomingnature:slope_filter placement rule: grows builds stone ground rising eastward
 * and places a tree with the decoded filter (min_rise 2, max_rise 4) as its only rule, then
 * reports success. Only slope 1 should pass, and a max_rise of 65 should fail to decode.
 */
package net.valvivo.bloomingnature.core.world.feature.placement;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_5444;
import net.minecraft.class_6677;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.Trees;

import org.junit.jupiter.api.Test;

class SlopeFilterTest {

    /** Grows a tree through the filter on ground rising `slope` blocks per block eastward; tells whether it grew. */
    private static boolean grows(int slope) {
        var config = Trees.config(Trees.OAK_TRUNK, Trees.OAK_FOLIAGE, "");
        var filter = class_6797.field_35736.parse(JsonParser.parseString("{'type':'bloomingnature:slope_filter','min_rise':2,'max_rise':4}")).getOrThrow();
        var world = new class_1936();
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                // Column x is stone from y = -10 up to slope * x - 1. At slope 1 the top is y = 3
                // at x = 4 and y = -5 at x = -4, while slope 0 tops every column at y = -1.
                for (int y = -10; y < slope * x; y++) {
                    world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 3);
                }
            }
        }
        // Column 0 is topped at y = -1 for every slope, since slope * 0 is 0, so the start is the
        // same in all runs and only the ground around it differs.
        var pos = new class_2338(0, world.method_8624(class_2902.class_2903.field_13194, 0, 0), 0);
        return new class_6796(config, List.of(filter)).method_39648(new class_5444(world), new class_6677(1), pos);
    }

    @Test
    void passesOnlyASlopeWithinItsBounds() {
        // a rise of 6 over 6 blocks scales to 4, of 12 to 8; flat ground gives 0
        assertTrue(grows(1));
        assertFalse(grows(0));
        assertFalse(grows(2));
        Trees.assertFails(class_6797.field_35736, "{'type':'bloomingnature:slope_filter','min_rise':2,'max_rise':65}", "max_rise");
    }
}
