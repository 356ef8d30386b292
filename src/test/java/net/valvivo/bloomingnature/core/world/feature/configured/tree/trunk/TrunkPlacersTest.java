/*
 * Grows one tree per trunk placer with fixed seeds and checks the trunk column, where branches
 * start and how logs connect. Vertical logs are treated as the trunk, every other log as a branch,
 * and height is one more than the highest vertical log. Expected rows come from
 * TreeShape.current() and the placers' static helpers; expectedColumn rebuilds a leaning trunk
 * from the shape's column and leanY. The last test decodes edited trunk JSON and expects each
 * out-of-range field to be named.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk;

import static net.valvivo.bloomingnature.core.world.feature.configured.tree.Trees.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5141;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.Trees;

import org.junit.jupiter.api.Test;

class TrunkPlacersTest {

    private static int height(Set<class_2338> column) {
        // Rows start at y 0, so the highest y plus one is the row count: a top log at y 9 gives
        // 10.
        return column.stream().mapToInt(class_2338::method_10264).max().orElseThrow() + 1;
    }

    @Test
    void oakBendStaysConnectedAndBranchesClimbFromTheUpperHalf() {
        var blocks = grow(OAK_TRUNK, OAK_FOLIAGE, "", 2);
        var column = select(blocks, Trees::vertical);
        int height = height(column);
        // one log a row plus the one under the bend, all sharing faces with the ground log
        assertEquals(height + 1, column.size());
        assertEquals(column, connected(column, ORIGIN, false));
        class_2338 top = column.stream().filter(pos -> pos.method_10264() == height - 1).findFirst().orElseThrow();
        // The top log sits exactly one block off the origin column along x or z.
        assertEquals(1, Math.abs(top.method_10263()) + Math.abs(top.method_10260()));
        // branches start at 45 % of the height and climb in steps that share a face or an edge
        var logs = select(blocks, Trees::log);
        assertTrue(logs.size() > column.size());
        // With height 10, Math.round(4.5f) is 5, so no branch log may lie below y 5.
        select(blocks, Trees::branch).forEach(pos -> assertTrue(pos.method_10264() >= Math.round(height * 0.45f)));
        // Logs are joined when they share an edge as well as a face, since branch steps may meet
        // only at an edge.
        assertEquals(logs, connected(logs, ORIGIN, true));
        assertTrue(blocks.get(ORIGIN.method_10074()).method_27852(class_2246.field_10566));
    }

    @Test
    void firWhorlsComeEveryThirdRowAboveTheBareTrunkNarrowingUpward() {
        var blocks = grow(FIR_TRUNK, FIR_FOLIAGE, "", 3);
        var shape = TreeShape.current();
        var column = select(blocks, Trees::vertical);
        int height = height(column);
        // The fir trunk is a straight column at x 0, z 0 with one log per row.
        assertEquals(height, column.size());
        column.forEach(pos -> assertEquals(ORIGIN.method_10086(pos.method_10264()), pos));
        var reach = new TreeMap<Integer, Integer>();
        for (var pos : select(blocks, Trees::branch)) {
            // Branch logs lie on the x or z axis through the trunk, so the absolute value of x + z
            // is their distance from it; reach keeps the farthest per row.
            assertTrue(pos.method_10263() == 0 || pos.method_10260() == 0);
            reach.merge(pos.method_10264(), Math.abs(pos.method_10263() + pos.method_10260()), Math::max);
        }
        assertTrue(reach.size() >= 2);
        int below = Integer.MAX_VALUE;
        for (var row : reach.entrySet()) {
            int y = row.getKey();
            // Whorl rows lie between the bare trunk height and six below the top, at steps of
            // TIER_HEIGHT counted down from height - 3.
            assertTrue(y >= FirTrunkPlacer.bare(shape, 4) && y <= height - 6 && (height - 3 - y) % FirTrunkPlacer.TIER_HEIGHT == 0, "whorl at " + y);
            // TreeMap iterates y upward, so no row may reach further than the row below it; the
            // check after the loop rules out equal reach in every row.
            assertTrue(row.getValue() <= below);
            below = row.getValue();
        }
        assertTrue(reach.firstEntry().getValue() > reach.lastEntry().getValue());
    }

    @Test
    void pineLeansWithItsShapeAndNeverBranchesInTwoRowsInARow() {
        var blocks = grow(PINE_TRUNK, PINE_FOLIAGE, "", 39);
        var shape = TreeShape.current();
        assertNotNull(shape.lean());
        var column = select(blocks, Trees::vertical);
        int height = height(column);
        // The leaning trunk must match expectedColumn exactly, with no vertical log missing or
        // extra.
        assertEquals(expectedColumn(shape, height), column);
        int crownBase = Math.round(height * shape.crown(0.5f));
        Set<Integer> rows = new HashSet<>();
        for (var pos : select(blocks, Trees::branch)) {
            assertTrue(pos.method_10264() >= crownBase && pos.method_10264() <= height - 2);
            // Only branch logs sharing a horizontal face with the trunk mark a branch start; their
            // rows are recorded and no two may be adjacent.
            if (class_2350.class_2353.field_11062.method_29716().anyMatch(side -> column.contains(pos.method_10093(side)))) {
                rows.add(pos.method_10264());
            }
        }
        assertFalse(rows.isEmpty());
        rows.forEach(y -> assertFalse(rows.contains(y + 1), "branches at " + y + " and " + (y + 1)));
    }

    @Test
    void larchLeansAndGrowsTwoOrThreeShortBranchesPerRow() {
        var blocks = grow(LARCH_TRUNK, LARCH_FOLIAGE, "", 39);
        var shape = TreeShape.current();
        assertNotNull(shape.lean());
        var column = select(blocks, Trees::vertical);
        int height = height(column);
        assertEquals(expectedColumn(shape, height), column);
        // Branches start at the crown fraction of the height but never below y 2, and stop three
        // rows below the top.
        int minY = Math.max(2, Math.round(height * shape.crown(0.3f)));
        var starts = new TreeMap<Integer, Integer>();
        for (var pos : select(blocks, Trees::branch)) {
            int y = pos.method_10264();
            assertTrue(y >= minY && y <= height - 3);
            // Offsets are measured from the trunk's own column at that row, because the trunk
            // leans.
            class_2338 trunk = shape.column(ORIGIN, y, height);
            int dx = pos.method_10263() - trunk.method_10263();
            int dz = pos.method_10260() - trunk.method_10260();
            assertTrue((dx == 0 || dz == 0) && Math.abs(dx + dz) <= 3, "branch log at " + pos);
            // A log one block from the trunk marks a branch start; every row holding branch logs
            // must have two or three.
            starts.merge(y, Math.abs(dx + dz) == 1 ? 1 : 0, Integer::sum);
        }
        starts.values().forEach(count -> assertTrue(count == 2 || count == 3));
    }

    @Test
    void willowBranchesStayInsideItsRoundCrown() {
        var blocks = grow(WILLOW_TRUNK, DARK_OAK_FOLIAGE, "", 1);
        var shape = TreeShape.current();
        var branches = select(blocks, Trees::log);
        // Logs in the x 0, z 0 column are counted as the trunk height, then removed so only branch
        // logs remain.
        int height = (int) branches.stream().filter(pos -> pos.method_10263() == 0 && pos.method_10260() == 0).count();
        branches.removeIf(pos -> pos.method_10263() == 0 && pos.method_10260() == 0);
        // A crownShift of 0.2 moves the crown start from row 3 to row 5.
        int crownFrom = 3 + Math.round(shape.crownShift() * 10f);
        assertTrue(branches.size() >= 6);
        for (var pos : branches) {
            // Each branch log must lie at least 1.2 blocks inside the crown radius for its row,
            // measured from the origin column.
            float radius = WillowTrunkPlacer.crownRadius(shape.radius(5, 3, 8), crownFrom, height - crownFrom, pos.method_10264());
            assertTrue(Math.sqrt(pos.method_10263() * pos.method_10263() + pos.method_10260() * pos.method_10260()) <= radius - 1.2f, "outside at " + pos);
            // rows every second block from the crown start; raised tips stand one above
            assertTrue((pos.method_10264() - crownFrom) % 2 == 0 || Trees.vertical(blocks.get(pos)));
        }
    }

    @Test
    void darkOakStandsOnFourColumnsAndEveryLogSharesAFace() {
        var blocks = grow(DARK_OAK_TRUNK, DARK_OAK_FOLIAGE, "", 1);
        var logs = select(blocks, Trees::log);
        int height = (int) logs.stream().filter(pos -> pos.method_10263() == 0 && pos.method_10260() == 0).count();
        // Each of the four base columns stands on field_10566 at y -1 and has a log in every row
        // up to the height.
        for (int dx = 0; dx < 2; dx++) {
            for (int dz = 0; dz < 2; dz++) {
                assertTrue(blocks.get(new class_2338(dx, -1, dz)).method_27852(class_2246.field_10566));
                for (int y = 0; y < height; y++) {
                    assertTrue(logs.contains(new class_2338(dx, y, dz)));
                }
            }
        }
        // roots and arms: every log shares a face with the next
        assertTrue(logs.size() > 4 * height + 4);
        // Starting from the origin, face steps alone must reach every log.
        assertEquals(logs, connected(logs, ORIGIN, false));
    }

    @Test
    void valuesOutsideTheirRangeFailNamingTheField() {
        var codec = class_5141.field_24972;
        assertFails(codec, OAK_TRUNK.replace("'base_height':8", "'base_height':33"), "base_height");
        assertFails(codec, OAK_TRUNK.replace("'max_inclusive':3", "'max_inclusive':9"), "branch_count");
        assertFails(codec, FIR_TRUNK.replace("'max_radius':6", "'max_radius':7"), "max_radius");
        assertFails(codec, PINE_TRUNK.replace("'crown_start':0.5", "'crown_start':1.5"), "crown_start");
    }

    /** The trunk's rows, shifted toward the lean from leanY up, plus the extra log at leanY. */
    private static Set<class_2338> expectedColumn(TreeShape shape, int height) {
        // One column position per row from the shape, then the extra log at leanY straight above
        // the origin; being a set, a position given twice counts once.
        Set<class_2338> expected = new HashSet<>();
        for (int y = 0; y < height; y++) {
            expected.add(shape.column(ORIGIN, y, height));
        }
        expected.add(ORIGIN.method_10086(shape.leanY(height)));
        return expected;
    }
}
