package net.valvivo.bloomingnature.core.world;

import com.terraformersmc.biolith.api.surface.BiolithSurfaceBuilder;
import com.terraformersmc.biolith.api.surface.SurfaceGeneration;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_3532;
import net.minecraft.class_4543;
import net.minecraft.class_5819;
import net.minecraft.class_6557;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;

/**
 * Biolith surface builder that turns high stone into cragstone. Stone from y=100 upwards is replaced
 * with a chance rising linearly to full at y=116; each replaced block becomes cobbled cragstone when
 * its nearest Voronoi cell point is one of the cobbled cells.
 */
public final class CragstoneSurface extends BiolithSurfaceBuilder {
    // edge length of the Voronoi cell grid
    private static final int CELL = 6;
    // percentage of cells that take cobbled cragstone instead of cragstone
    private static final int COBBLED_PERCENT = 30;

    private CragstoneSurface() {
    }

    public static void register() {
        SurfaceGeneration.addSurfaceBuilder(BloomingNature.identifier("cragstone"), new CragstoneSurface());
    }

    @Override
    public boolean filterBiome(class_6880<class_1959> biome) {
        // The biome must carry the tag and must also not be the excluded key. The exclusion
        // applies even when that biome has the tag.
        return biome.method_40220(class_6908.field_37393) && !biome.method_40225(class_1972.field_34475);
    }

    @Override
    public void generateLate(class_4543 biomeManager, class_6557 column, class_5819 random, class_2791 chunk,
                             class_1959 biome, int x, int z, int vHeight, int seaLevel, int surfaceMinY) {
        // Below y=100 nothing can be replaced. Returning here also skips the two registry lookups.
        if (vHeight < 100) {
            return;
        }
        class_2680 cragstone = ObjectRegistry.CRAGSTONE.get().method_9564();
        class_2680 cobbled = ObjectRegistry.COBBLED_CRAGSTONE.get().method_9564();
        // This walks down from vHeight to y=100 inclusive. Only blocks matching
        // class_2246.field_10340 are candidates, so every other block in the range is kept.
        for (int y = vHeight; y >= 100; y--) {
            if (column.method_32892(y).method_27852(class_2246.field_10340) && holds(x, y, z)) {
                column.method_38092(y, isCobbled(x, y, z) ? cobbled : cragstone);
            }
        }
    }

    // always true from y=116; below that the chance falls linearly to zero at y=100
    private static boolean holds(int x, int y, int z) {
        if (y >= 116) {
            return true;
        }
        // The chance rises linearly with height. For example, y=108 gives 0.5, so about half the
        // stone is replaced, and y=100 gives 0, so nothing is.
        double density = (y - 100) / 16.0;
        // Sixteen bits of method_15371, starting at bit 11, become a fraction in [0, 1) that is
        // compared against the density.
        return ((class_3532.method_15371(x, y, z) >>> 11) & 0xffff) / 65536.0 < density;
    }

    // finds the nearest jittered cell point among the 3×3×3 neighbouring cells and uses its hash
    // to decide whether that cell is cobbled
    private static boolean isCobbled(int x, int y, int z) {
        int cx = Math.floorDiv(x, CELL);
        int cy = Math.floorDiv(y, CELL);
        int cz = Math.floorDiv(z, CELL);
        // Because best starts at the maximum, the first candidate always wins. On equal distances
        // the cell met earlier in loop order is kept.
        long best = Long.MAX_VALUE;
        long hash = 0;
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                for (int k = -1; k <= 1; k++) {
                    long h = class_3532.method_15371(cx + i, cy + j, cz + k);
                    // Each cell's point is offset by 0..5 on each axis, using a different group of
                    // bits of h per axis. The cell coordinate is widened to long before
                    // multiplying.
                    long dx = (cx + i) * (long) CELL + Math.floorMod(h >>> 8, CELL) - x;
                    long dy = (cy + j) * (long) CELL + Math.floorMod(h >>> 16, CELL) - y;
                    long dz = (cz + k) * (long) CELL + Math.floorMod(h >>> 24, CELL) - z;
                    long d = dx * dx + dy * dy + dz * dz;
                    if (d < best) {
                        best = d;
                        hash = h;
                    }
                }
            }
        }
        // This uses the top 32 bits of the winning cell's value. Remainders 0..29 out of 100 give
        // cobbled, so the choice is fixed per cell.
        return Math.floorMod(hash >>> 32, 100) < COBBLED_PERCENT;
    }
}
