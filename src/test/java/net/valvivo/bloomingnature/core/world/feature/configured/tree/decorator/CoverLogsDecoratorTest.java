/*
 * Grows the same oak twice with seed 2, once with the cover decorator over all logs and once with
 * branches_only set, and checks where the cover block goes. COVER is left unclosed so each test
 * closes it with or without the extra field. Covered positions are judged by their six face
 * neighbours: in the branches-only tree, every covered spot must touch a branch log.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.decorator;

import static net.valvivo.bloomingnature.core.world.feature.configured.tree.Trees.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.Trees;

import org.junit.jupiter.api.Test;

class CoverLogsDecoratorTest {
    private static final String COVER = "{'type':'bloomingnature:cover_logs_decorator','block_provider':" + state("moss_block") + ",'from_height':0.0";

    private static boolean touches(Map<class_2338, class_2680> blocks, class_2338 pos, Predicate<class_2680> kind) {
        // Neighbours missing from the grown map count as not matching.
        return Arrays.stream(class_2350.values()).map(pos::method_10093).anyMatch(side -> blocks.containsKey(side) && kind.test(blocks.get(side)));
    }

    @Test
    void branchesOnlyLeavesTheTrunkBare() {
        var everything = grow(OAK_TRUNK, OAK_FOLIAGE, COVER + "}", 2);
        var branches = grow(OAK_TRUNK, OAK_FOLIAGE, COVER + ",'branches_only':true}", 2);
        // The option must not change the tree itself, only its cover: both growths have the same
        // logs.
        assertEquals(select(everything, Trees::log), select(branches, Trees::log));
        // branches_only falls back to false: the trunk gets covered as well
        assertTrue(select(everything, state -> state.method_27852(class_2246.field_28681)).stream()
                .anyMatch(pos -> !touches(everything, pos, Trees::branch) && touches(everything, pos, Trees::vertical)));
        var moss = select(branches, state -> state.method_27852(class_2246.field_28681));
        assertFalse(moss.isEmpty());
        moss.forEach(pos -> assertTrue(touches(branches, pos, Trees::branch), "trunk covered at " + pos));
    }
}
