package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_4648;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.FirTrunkPlacer;

import org.jetbrains.annotations.NotNull;

/**
 * Foliage placer for firs. A node whose method_27389() is 2 gets a small cluster and 1 gets a
 * hanging tip. Any other value gets the full whorled crown, or the young form when young is set.
 */
public class FirFoliagePlacer extends class_4647 {

    /**
     * Decoding fails unless bare_height is 0..8 and max_radius is 2..6. young and droop default to
     * false when absent.
     */
    public static final MapCodec<FirFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(i -> method_30411(i)
            .and(Codec.intRange(0, 8).fieldOf("bare_height").forGetter(p -> p.bareHeight))
            .and(Codec.intRange(2, 6).fieldOf("max_radius").forGetter(p -> p.maxRadius))
            .and(Codec.BOOL.fieldOf("young").orElse(false).forGetter(p -> p.young))
            .and(Codec.BOOL.fieldOf("droop").orElse(false).forGetter(p -> p.droop))
            .apply(i, FirFoliagePlacer::new));

    private final int bareHeight;
    private final int maxRadius;
    private final boolean young;
    private final boolean droop;

    public FirFoliagePlacer(class_6017 radius, class_6017 offset,
                            int bareHeight, int maxRadius, boolean young, boolean droop) {
        super(radius, offset);
        this.bareHeight = bareHeight;
        this.maxRadius = maxRadius;
        this.young = young;
        this.droop = droop;
    }

    @NotNull
    @Override
    protected class_4648<?> method_28843() {
        return PlacerTypeRegistry.FIR_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                                int treeHeight, class_4647.class_5208 node, int foliageHeight, int radius, int offset) {
        var top = node.method_27388();

        // Small cluster: single blocks at top+1 and top, then two plus-shaped rows below.
        if (node.method_27389() == 2) {
            placeLayer(level, blocks, rand, config, top, 1, 0, false, false);
            placeLayer(level, blocks, rand, config, top, 0, 0, false, false);
            placeLayer(level, blocks, rand, config, top, -1, 1, false, false);
            placeLayer(level, blocks, rand, config, top, -2, 1, false, false);
            return;
        }
        if (node.method_27389() == 1) {
            placeDroop(level, blocks, rand, config, top);
            return;
        }

        // the tree's rolled shape sets the bare trunk length and the whorl radii
        var shape = TreeShape.current();
        int bare = FirTrunkPlacer.bare(shape, bareHeight);

        if (young) {
            placeYoung(level, blocks, rand, config, top, foliageHeight);
            return;
        }

        boolean broad = node.method_27390();
        int crownRadius = shape.radius(maxRadius, 2, 6);

        // trunkHeight + y >= bare below reduces to y >= -foliageHeight. Whorl rows therefore
        // never go below the foliage height, whatever bare() returns.
        int trunkHeight = foliageHeight + bare;
        int tiers = FirTrunkPlacer.tierCount(trunkHeight, bare);

        // apex and collar, then the whorls below
        placeLayer(level, blocks, rand, config, top, 2, 0, broad, false);
        placeLayer(level, blocks, rand, config, top, 1, 0, broad, false);
        placeLayer(level, blocks, rand, config, top, 0, 1, broad, false);

        // Each whorl covers three rows from lowestRow upward with radius widest, widest-1 and
        // widest-2 (never below 1), so it narrows upward; widest=4 gives 4, 3, 2. Only the lowest
        // row may droop, and only when widest is at least 3.
        for (int tier = 0; tier < tiers; tier++) {
            int widest = FirTrunkPlacer.widestRadius(shape, tier, tiers, crownRadius);
            int lowestRow = FirTrunkPlacer.widestLayer(tier);
            for (int row = 0; row < 3; row++) {
                int y = lowestRow + row;
                if (trunkHeight + y >= bare) {
                    placeLayer(level, blocks, rand, config, top, y,
                            Math.max(1, widest - row), broad, droop && row == 0 && widest >= 3);
                }
            }
        }
    }

    /**
     * Young fir: a short leader above the crown, then rows down the foliage height that are sparse at
     * the top and the bottom row and wider below the upper part.
     */
    private void placeYoung(class_3746 level, class_4647.class_8179 blocks, class_5819 rand,
                            class_4643 config, class_2338 top, int foliageHeight) {
        var pos = new class_2338.class_2339();

        // leader tuft above the crown, 1 to 3 blocks
        int leaderLen = 1 + rand.method_43048(3);
        // dy starts at 0, so the first leader block sits on top itself.
        for (int dy = 0; dy < leaderLen; dy++) {
            place(level, blocks, rand, config, top, pos, 0, dy, 0);
        }

        // With foliageHeight 8, bottom is -7 and skirtStart is round(-4.9) = -5. Rows -1..-4 are
        // upper rows, -5 and -6 lower rows, and -7 the bottom row. foliageHeight 1 leaves only the
        // leader, and 2 gives only the bottom row.
        int bottom = -foliageHeight + 1;
        int skirtStart = Math.round(bottom * 0.7f);
        for (int y = -1; y >= bottom; y--) {
            if (y == bottom) {
                // lowest row: random corners and a plus without its centre
                placeCorners(level, blocks, rand, config, top, pos, y);
                placeCross(level, blocks, rand, config, top, pos, y, 1);
            } else if (y > skirtStart) {
                // upper rows: plus with random corners, sometimes a block one row up on a diagonal
                placeCross(level, blocks, rand, config, top, pos, y, 1);
                placeCorners(level, blocks, rand, config, top, pos, y);
                // About one upper row in four adds a block on a random diagonal one row up; for y
                // = -1 it lands in the leader's row.
                if (rand.method_43048(4) == 0) {
                    place(level, blocks, rand, config, top, pos,
                            rand.method_43056() ? 1 : -1, y + 1, rand.method_43056() ? 1 : -1);
                }
            } else {
                // lower rows: full 3x3, the plus at distance 2 and random cells beside its arms
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        place(level, blocks, rand, config, top, pos, dx, y, dz);
                    }
                }
                placeCross(level, blocks, rand, config, top, pos, y, 2);
                // Each of the eight cells (±2, ±1) and (±1, ±2) is placed with even odds.
                for (int side = -1; side <= 1; side += 2) {
                    for (int across = -1; across <= 1; across += 2) {
                        if (rand.method_43056()) place(level, blocks, rand, config, top, pos, 2 * side, y, across);
                        if (rand.method_43056()) place(level, blocks, rand, config, top, pos, across, y, 2 * side);
                    }
                }
            }
        }
    }

    private void placeCross(class_3746 level, class_4647.class_8179 blocks, class_5819 rand,
                            class_4643 config, class_2338 top, class_2338.class_2339 pos, int y, int d) {
        place(level, blocks, rand, config, top, pos, d, y, 0);
        place(level, blocks, rand, config, top, pos, -d, y, 0);
        place(level, blocks, rand, config, top, pos, 0, y, d);
        place(level, blocks, rand, config, top, pos, 0, y, -d);
    }

    private void placeCorners(class_3746 level, class_4647.class_8179 blocks, class_5819 rand,
                              class_4643 config, class_2338 top, class_2338.class_2339 pos, int y) {
        for (int dx = -1; dx <= 1; dx += 2) {
            for (int dz = -1; dz <= 1; dz += 2) {
                if (rand.method_43056()) {
                    place(level, blocks, rand, config, top, pos, dx, y, dz);
                }
            }
        }
    }

    private void place(class_3746 level, class_4647.class_8179 blocks, class_5819 rand,
                       class_4643 config, class_2338 top, class_2338.class_2339 pos, int dx, int dy, int dz) {
        pos.method_25504(top, dx, dy, dz);
        method_34359(level, blocks, rand, config, pos);
    }

    /**
     * Hanging tip below a branch end: one block under the tip, then random side blocks and sometimes a
     * second block further down, only if the first one could be placed.
     */
    private void placeDroop(class_3746 level, class_4647.class_8179 blocks, class_5819 rand,
                            class_4643 config, class_2338 top) {
        var pos = new class_2338.class_2339();
        pos.method_25504(top, 0, -1, 0);
        // Side blocks and the second block are placed only when method_34359 returned true for the
        // block under the tip.
        if (!method_34359(level, blocks, rand, config, pos)) {
            return;
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Only the four orthogonal neighbours qualify, each two times in three.
                if (Math.abs(dx) + Math.abs(dz) == 1 && rand.method_43048(3) != 0) {
                    pos.method_25504(top, dx, -1, dz);
                    method_34359(level, blocks, rand, config, pos);
                }
            }
        }
        // two in three tips trail a second block
        if (rand.method_43048(3) != 0) {
            pos.method_25504(top, 0, -2, 0);
            method_34359(level, blocks, rand, config, pos);
        }
    }

    private void placeLayer(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                            class_2338 top, int y, int r, boolean square, boolean droop) {
        var pos = new class_2338.class_2339();
        // Square layers reach one cell further on the positive side and measure from the nearer of
        // columns 0 and 1. The centre is then 2x2 and the layer is mirrored around it.
        int extra = square ? 1 : 0;
        for (int dx = -r; dx <= r + extra; dx++) {
            for (int dz = -r; dz <= r + extra; dz++) {
                int adx = square ? Math.min(Math.abs(dx), Math.abs(dx - 1)) : Math.abs(dx);
                int adz = square ? Math.min(Math.abs(dz), Math.abs(dz - 1)) : Math.abs(dz);
                // Radius 0 or 1 gives a single cell or a plus. Larger radii keep adx²+adz² <=
                // r²+1, so r=2 keeps (2,1) but not (2,2).
                boolean solid = r <= 1
                        ? adx + adz <= r
                        : adx * adx + adz * adz <= r * r + 1;
                if (!solid) continue;
                // layers of radius 2 and up thin their rim at random
                if (r >= 2 && adx * adx + adz * adz >= (r - 1) * (r - 1) + 1 && rand.method_43048(6) == 0) {
                    continue;
                }
                int dy = 0;
                // For r=3, cells with squared distance above 4, such as (2,1), (2,2), (3,0) and
                // (3,1), move one row down.
                if (droop && adx * adx + adz * adz > (r - 1) * (r - 1)) {
                    dy = 1; // outer fringe hangs one tile
                }
                pos.method_25504(top, dx, y - dy, dz);
                method_34359(level, blocks, rand, config, pos);
                // Of those, only axis cells like (3,0) can get the extra block two rows below y.
                if (droop && dy == 1 && (adx == 0 || adz == 0) && rand.method_43056()) {
                    // a second block under the axis cells, half the time
                    pos.method_25504(top, dx, y - 2, dz);
                    method_34359(level, blocks, rand, config, pos);
                }
            }
        }
    }

    @Override
    public int method_26989(class_5819 rand, int treeHeight, class_4643 config) {
        // The shape is rolled from rand here; placement reads TreeShape.current() instead of
        // rolling again.
        var shape = TreeShape.roll(rand);
        // Never below 1, even when the bare trunk is as tall as the tree.
        return Math.max(1, treeHeight - FirTrunkPlacer.bare(shape, bareHeight));
    }

    @Override
    protected boolean method_23451(class_5819 rand, int dx, int y, int dz, int r, boolean giant) {
        return false;
    }
}
