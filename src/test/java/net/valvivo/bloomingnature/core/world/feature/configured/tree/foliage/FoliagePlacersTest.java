/*
 * Grows one tree per foliage placer with fixed seeds and checks the crown's outline row by row
 * around a reference point. reach gives the widest squared horizontal leaf distance in a row, and
 * assertDisc requires every cell within a squared radius to be filled. Expected sizes come from
 * TreeShape.current() and FirTrunkPlacer's helpers, which every test reads only after its grow
 * call. The last test decodes edited placer JSON and expects each out-of-range field to be named
 * in the error.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

import static net.valvivo.bloomingnature.core.world.feature.configured.tree.Trees.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4647;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.Trees;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.FirTrunkPlacer;

import org.junit.jupiter.api.Test;

class FoliagePlacersTest {

    private static class_2338 topLog(Map<class_2338, class_2680> blocks) {
        // Highest vertical log by y; orElseThrow fails the test if the tree has no vertical log.
        return select(blocks, Trees::vertical).stream().max((a, b) -> a.method_10264() - b.method_10264()).orElseThrow();
    }

    /** The greatest squared horizontal distance from the centre of a leaf in the row dy above it; -1 for none. */
    private static int reach(Map<class_2338, class_2680> blocks, class_2338 centre, int dy) {
        // A leaf at dx 2, dz 1 from the centre gives 4 + 1 = 5; 0 means only the centre cell holds
        // a leaf.
        return select(blocks, Trees::leaf).stream().filter(pos -> pos.method_10264() == centre.method_10264() + dy)
                .mapToInt(pos -> square(pos.method_10263() - centre.method_10263()) + square(pos.method_10260() - centre.method_10260()))
                .max().orElse(-1);
    }

    private static int square(int value) {
        return value * value;
    }

    /** Asserts that leaves or logs (the only blocks but the dirt) fill every cell of the row dy above the centre within the squared radius. */
    private static void assertDisc(Map<class_2338, class_2680> blocks, class_2338 centre, int dy, float radiusSquared) {
        // Only offsets from -6 to 6 are checked, so any squared radius above 36 is tested only out
        // to that square; any block, leaf or log, fills a cell.
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                class_2338 pos = centre.method_10069(dx, dy, dz);
                assertTrue(dx * dx + dz * dz > radiusSquared || blocks.containsKey(pos), "hole at " + pos);
            }
        }
    }

    @Test
    void oakTopClusterStacksDiscsUnderAFullPeak() {
        var blocks = grow(OAK_TRUNK, OAK_FOLIAGE, "", 2);
        assertAttached(blocks);
        // radius 2 plus the top node's bonus 1 gives 3; offset 1 lifts the cluster above the top log
        class_2338 centre = topLog(blocks).method_10086(1);
        // Squared radii 6.25, 2.25 and 2 admit offsets up to (2, 1), then (1, 1), then (1, 1)
        // again, so the cluster narrows towards the top.
        assertDisc(blocks, centre, 0, 2.5f * 2.5f);
        assertDisc(blocks, centre, 1, 1.5f * 1.5f);
        assertDisc(blocks, centre, 2, 2);
        // Row 2 reaches exactly 2 and row 3 is empty, so the peak is the 3 by 3 square at row 2.
        assertEquals(2, reach(blocks, centre, 2));
        assertEquals(-1, reach(blocks, centre, 3));
    }

    @Test
    void firCrownEndsInALeaderAndEachWhorlNarrowsUpward() {
        var blocks = grow(FIR_TRUNK, FIR_FOLIAGE, "", 3);
        assertAttached(blocks);
        var shape = TreeShape.current();
        // top is one above the highest vertical log: rows 1 and 2 may hold only the centre leaf,
        // and row 0 must fill at least a plus shape.
        class_2338 top = topLog(blocks).method_10084();
        assertDisc(blocks, top, 2, 0);
        assertEquals(0, reach(blocks, top, 2));
        assertEquals(0, reach(blocks, top, 1));
        assertDisc(blocks, top, 0, 1);
        int bare = FirTrunkPlacer.bare(shape, 4);
        // foliageHeight counts rows from top down to the bare trunk, at least 1; the loop stops at
        // the first tier whose widest layer lies below it.
        int foliageHeight = Math.max(1, top.method_10264() - bare);
        int tiers = FirTrunkPlacer.tierCount(foliageHeight + bare, bare);
        int above = 0;
        for (int tier = 0; tier < tiers && FirTrunkPlacer.widestLayer(tier) >= -foliageHeight; tier++) {
            int widest = FirTrunkPlacer.widestLayer(tier);
            // Each tier must be wider at its widest row than two rows higher, and no narrower than
            // the tier checked before it.
            assertTrue(reach(blocks, top, widest) > reach(blocks, top, widest + 2), "tier " + tier);
            assertTrue(reach(blocks, top, widest) >= above);
            above = reach(blocks, top, widest);
        }
        // above now holds the last checked tier's reach; 9 needs a leaf at least three blocks out,
        // e.g. (3, 0), since (2, 2) gives only 8.
        assertTrue(above >= 9);
    }

    @Test
    void pineCrownHasAFullBellyAndANarrowNeck() {
        var blocks = grow(PINE_TRUNK, PINE_FOLIAGE, "", 39);
        assertAttached(blocks);
        var shape = TreeShape.current();
        int height = topLog(blocks).method_10264() + 1;
        // The crown centre is the trunk column at the tree's height, so it follows the lean.
        class_2338 crown = shape.column(ORIGIN, height, height);
        int crownRadius = shape.radius(2, 2, 3);
        // For a crown radius of 3, the row below the centre must fill every cell up to squared
        // distance 10 and the row above may reach at most 5.
        assertDisc(blocks, crown, -1, crownRadius * crownRadius + 1);
        assertTrue(reach(blocks, crown, 1) <= square(crownRadius - 1) + 1);
        assertEquals(-1, reach(blocks, crown, 2));
    }

    @Test
    void larchMantleRunsDownTheFoliageHeightUnderATip() {
        var blocks = grow(LARCH_TRUNK, LARCH_FOLIAGE, "", 39);
        assertAttached(blocks);
        var shape = TreeShape.current();
        class_2338 crown = topLog(blocks).method_10084();
        // Above the crown point stands a single tip leaf two rows up, and the row between allows
        // at most a plus.
        assertDisc(blocks, crown, 2, 0);
        assertEquals(0, reach(blocks, crown, 2));
        assertTrue(reach(blocks, crown, 1) <= 1);
        // The mantle height is the crown's y times one minus shape.crown(0.15f), rounded, at least
        // 3; a crown at y 20 with crown 0.3 gives 14 rows.
        int foliageHeight = Math.max(3, Math.round(crown.method_10264() * (1.0f - shape.crown(0.15f))));
        for (int dy = 0; dy > -foliageHeight; dy--) {
            assertDisc(blocks, crown, dy, 1);
        }
    }

    @Test
    void darkOakCrownPlatesTakeTheirRadiusFromTheTreeShape() {
        var blocks = grow(DARK_OAK_TRUNK, DARK_OAK_FOLIAGE, "", 1);
        assertAttached(blocks);
        // The crown point sits on top of the vertical logs in the x 0, z 0 column; nine such logs
        // put it at y 9.
        class_2338 crown = ORIGIN.method_10086((int) select(blocks, Trees::vertical).stream()
                .filter(pos -> pos.method_10263() == 0 && pos.method_10260() == 0).count());
        // The plate radius is the shape's radius plus one, capped at 4; rows -1 to 1 take it in
        // full, rows -2 and 2 one less and row 3 two less, each disc holding squared distances
        // below the radius squared.
        int plate = Math.min(4, TreeShape.current().radius(2, 2, 4) + 1);
        int[] radii = {plate - 1, plate, plate, plate, plate - 1, plate - 2};
        for (int dy = -2; dy <= 3; dy++) {
            assertDisc(blocks, crown, dy, radii[dy + 2] * radii[dy + 2] - 1);
        }
    }

    @Test
    void cypressIsANarrowColumnUnderASpireWithAWideBellyLow() {
        // The regex swaps the uniform branch_count object for 0, so the trunk grows without
        // branches and its highest vertical log is the crown's node.
        var blocks = grow(OAK_TRUNK.replaceAll("'branch_count':\\{[^}]*}", "'branch_count':0"), CYPRESS_FOLIAGE, "", 4);
        assertAttached(blocks);
        class_2338 node = topLog(blocks);
        // Foliage height is 72 % of the trunk height, at least 6; a top log at y 11 gives round(12
        // * 0.72) = round(8.64) = 9.
        int foliageHeight = Math.max(6, Math.round((node.method_10264() + 1) * 0.72f));
        // a spire of 1 to 3 single blocks down from offset 1, then at least a plus in every row
        int columnTop = 1;
        // Walks down from row 1 until the cell at x + 1 is filled; that row starts the column, and
        // the rows above it form the single-block spire.
        while (!blocks.containsKey(node.method_10069(1, columnTop, 0))) {
            columnTop--;
        }
        assertTrue(columnTop >= -2 && columnTop <= 0 && blocks.containsKey(node.method_10086(1)));
        for (int y = columnTop; y >= -foliageHeight; y--) {
            // progress runs from 0 at the column top towards 1 at the lowest row; rows between
            // 0.62 and 0.93 are the belly, which must fill squared radius 4 and reach at most 5,
            // all other rows radius 1 and at most 2.
            float progress = (float) (columnTop - y) / (columnTop + foliageHeight);
            boolean belly = progress > 0.62f && progress < 0.93f;
            assertDisc(blocks, node, y, belly ? 4 : 1);
            assertTrue(reach(blocks, node, y) <= (belly ? 5 : 2));
        }
        // Nothing may grow below the foliage height.
        assertEquals(-1, reach(blocks, node, -foliageHeight - 1));
    }

    @Test
    void valuesOutsideTheirRangeFailNamingTheField() {
        var codec = class_4647.field_24931;
        // Each edit pushes one value out of its range, e.g. radius from 2 to 17, and the error
        // must begin with that field's name.
        assertFails(codec, OAK_FOLIAGE.replace("'radius':2", "'radius':17"), "radius");
        assertFails(codec, LARCH_FOLIAGE.replace("'drip_chance':0", "'drip_chance':1.5"), "drip_chance");
        assertFails(codec, CYPRESS_FOLIAGE.replace("'trunk_height':3", "'trunk_height':{'type':'minecraft:uniform','min_inclusive':2,'max_inclusive':25}"), "trunk_height");
    }
}
