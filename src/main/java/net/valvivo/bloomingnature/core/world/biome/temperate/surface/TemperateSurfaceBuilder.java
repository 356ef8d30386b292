/*
 * Repaints the surface block of each column for a set of temperate biomes, and each builder
 * instance is fixed to one Profile. generate runs generateSurface, which takes the branch for the
 * profile, and then hands the same column to CliffFace.paint with the profile's palette. Each
 * branch measures a local slope from the heights of four neighbouring columns and draws
 * position-based values from SurfaceNoise. Most vegetated profiles offer the top block to
 * SurfaceSlope.paint before applying their own soil thresholds. The river and stony shore branches
 * scan down through water and regrade the blocks under it, and registerSurfaceRules binds builders
 * to biome keys through BiomeSurfaces.
 */
package net.valvivo.bloomingnature.core.world.biome.temperate.surface;

import com.terraformersmc.biolith.api.surface.BiolithSurfaceBuilder;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3486;
import net.minecraft.class_4543;
import net.minecraft.class_5819;
import net.minecraft.class_6557;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;
import net.valvivo.bloomingnature.core.world.biome.BiomeSurfaces;
import net.valvivo.bloomingnature.core.world.biome.BloomingNatureBiomeKeys;
import net.valvivo.bloomingnature.core.world.biome.CliffFace;
import net.valvivo.bloomingnature.core.world.biome.SupportedColumn;
import net.valvivo.bloomingnature.core.world.biome.SurfaceNoise;
import net.valvivo.bloomingnature.core.world.biome.SurfaceSlope;

public final class TemperateSurfaceBuilder extends BiolithSurfaceBuilder {
    /**
     * Selects both the branch taken in generateSurface and the palette returned by cliffPalette,
     * so one instance always paints a single style.
     */
    public enum Profile {
        RIVER,
        FOREST,
        PLAINS,
        BIRCH_FOREST,
        OLD_GROWTH_BIRCH_FOREST,
        STONY_SHORE,
        DARK_FOREST
    }

    // Slope cover palettes used by SurfaceSlope.paint for each vegetated profile.
    private static final SurfaceSlope.Cover FOREST_SLOPE = SurfaceSlope.Cover.of(
            0.4f,
            new class_2248[]{class_2246.field_10253, class_2246.field_10253, class_2246.field_28685, class_2246.field_10520},
            new class_2248[]{class_2246.field_10253, class_2246.field_10253, class_2246.field_10255, class_2246.field_28685});

    /**
     * Shaped like FOREST_SLOPE: one float and two block arrays passed unchanged to Cover.of, with
     * the entry counts and order kept as written.
     */
    private static final SurfaceSlope.Cover BIRCH_FOREST_SLOPE = SurfaceSlope.Cover.of(
            0.4f,
            new class_2248[]{class_2246.field_10253, class_2246.field_10253, class_2246.field_28685},
            new class_2248[]{class_2246.field_10253, class_2246.field_10255, class_2246.field_28685});

    /**
     * Uses a lower first argument, 0.35, than the other covers, and its arrays are the only ones
     * containing field_37556.
     */
    private static final SurfaceSlope.Cover OLD_GROWTH_BIRCH_FOREST_SLOPE = SurfaceSlope.Cover.of(
            0.35f,
            new class_2248[]{class_2246.field_10253, class_2246.field_10253, class_2246.field_10253, class_2246.field_28685, class_2246.field_28685, class_2246.field_37556},
            new class_2248[]{class_2246.field_10253, class_2246.field_10253, class_2246.field_37556, class_2246.field_10255, class_2246.field_28685});

    /**
     * Both arrays mix podzol (field_10520) with coarse dirt, in keeping with this profile's
     * podzol-heavy floor.
     */
    private static final SurfaceSlope.Cover DARK_FOREST_SLOPE = SurfaceSlope.Cover.of(
            0.4f,
            new class_2248[]{class_2246.field_10520, class_2246.field_10253, class_2246.field_10520, class_2246.field_28685},
            new class_2248[]{class_2246.field_10253, class_2246.field_10520, class_2246.field_10255, class_2246.field_28685});

    /**
     * Has the highest first argument here, 0.5, and neither array contains podzol.
     */
    private static final SurfaceSlope.Cover PLAINS_SLOPE = SurfaceSlope.Cover.of(
            0.5f,
            new class_2248[]{class_2246.field_10253, class_2246.field_10253, class_2246.field_28685},
            new class_2248[]{class_2246.field_10253, class_2246.field_10255, class_2246.field_10253});

    /**
     * Must be non-null, because a switch on a null enum throws NullPointerException in
     * cliffPalette.
     */
    private final Profile profile;

    public TemperateSurfaceBuilder(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void generate(class_4543 biomeManager, class_6557 rawColumn, class_5819 random, class_2791 chunk, class_1959 biome, int x, int z, int vHeight, int seaLevel) {
        // The surface pass runs first, so CliffFace.paint sees the blocks just written; rawColumn
        // is wrapped again here rather than reusing the wrapper from generateSurface.
        generateSurface(biomeManager, rawColumn, random, chunk, biome, x, z, vHeight, seaLevel);
        CliffFace.paint(chunk, SupportedColumn.wrap(rawColumn), x, z, cliffPalette());
    }

    // Per-profile cliff palette; null means no cliff repaint.
    private CliffFace.Palette cliffPalette() {
        return switch (profile) {
            case FOREST, PLAINS, BIRCH_FOREST, OLD_GROWTH_BIRCH_FOREST, DARK_FOREST ->
            CliffFace.Palette.of(class_2246.field_10340.method_9564(),
                    class_2246.field_10445.method_9564(),
                    class_2246.field_9989.method_9564());
            case STONY_SHORE -> CliffFace.Palette.of(class_2246.field_10340.method_9564(),
                    class_2246.field_10340.method_9564(),
                    class_2246.field_10445.method_9564());
            // River banks get no cliff repaint.
            case RIVER -> null;
        };
    }

    private void generateSurface(class_4543 biomeManager, class_6557 rawColumn, class_5819 random, class_2791 chunk, class_1959 biome, int x, int z, int vHeight, int seaLevel) {
        class_6557 column = SupportedColumn.wrap(rawColumn);
        // Masking with 15 gives the 0..15 position inside the chunk even for negative world
        // coordinates; for example, x = -1 gives 15 and x = 37 gives 5.
        int localX = x & 15;
        int localZ = z & 15;
        int topY = chunk.method_12005(class_2902.class_2903.field_13194, localX, localZ);

        // At a chunk edge the missing neighbour is replaced by the column itself, so that side
        // adds a difference of 0 and slope only reflects neighbours inside this chunk.
        int westX = localX > 0 ? localX - 1 : localX;
        int eastX = localX < 15 ? localX + 1 : localX;
        int northZ = localZ > 0 ? localZ - 1 : localZ;
        int southZ = localZ < 15 ? localZ + 1 : localZ;
        int heightNorth = chunk.method_12005(class_2902.class_2903.field_13194, localX, northZ);
        int heightSouth = chunk.method_12005(class_2902.class_2903.field_13194, localX, southZ);
        int heightWest = chunk.method_12005(class_2902.class_2903.field_13194, westX, localZ);
        int heightEast = chunk.method_12005(class_2902.class_2903.field_13194, eastX, localZ);
        // slope is the largest absolute height step to the four direct neighbours; for example,
        // topY 70 with neighbours 69, 66, 70 and 71 gives max(1, 4, 0, 1) = 4, which passes the
        // steep threshold of 3 used below.
        int slope = Math.max(Math.max(Math.abs(topY - heightNorth), Math.abs(topY - heightSouth)),
                Math.max(Math.abs(topY - heightWest), Math.abs(topY - heightEast)));

        // Rise value fed to the shared SurfaceSlope cover of the vegetated profiles below.
        int rise = SurfaceSlope.rise(chunk, localX, localZ);

        if (profile == Profile.FOREST) {
            // Leaves the column unchanged if any of the five blocks from topY down to topY - 4
            // holds water, stopping early at y 0; this return skips only the surface pass, and
            // generate still calls CliffFace.paint.
            for (int d = 0; d <= 4 && topY - d >= 0; d++) {
                if (column.method_32892(topY - d).method_26227().method_15767(class_3486.field_15517)) return;
            }
            // Each noise uses its own offset and scale, so the three patterns are sampled at
            // different points and do not coincide.
            float soilNoise = smoothNoise(x, z, 0.10f);
            float mossNoise = smoothNoise(x + 17, z - 43, 0.15f);
            float podzolNoise = smoothNoise(x - 23, z + 61, 0.09f);

            // Only the y == topY iteration writes, so the loop sets exactly one block at topY and
            // does nothing when topY is negative.
            for (int y = 0; y <= topY; y++) {
                if (y == topY) {
                    // A steep stone column stays stone, with noise-driven mossy cobblestone.
                    class_2680 here = column.method_32892(y);
                    // Steepness is tested before the slope cover, so a stone top with slope 3 or
                    // more never reaches SurfaceSlope.paint; the separate noise at offset (x +
                    // 211, z - 97) turns it into mossy cobblestone above 0.68.
                    if (slope >= 3 && here.method_27852(class_2246.field_10340)) {
                        column.method_38092(y, smoothNoise(x + 211, z - 97, 0.09f) > 0.68f
                                ? class_2246.field_9989.method_9564()
                                : class_2246.field_10340.method_9564());
                    } else if (!SurfaceSlope.paint(column, x, y, z, rise, FOREST_SLOPE)) {
                        // The tests are ordered and the first one passed wins: soilNoise 0.95 with
                        // podzolNoise 0.85 gives field_28681, not podzol, while soilNoise 0.75
                        // with podzolNoise 0.5 gives field_28685.
                        if (soilNoise > 0.90f) {
                            column.method_38092(y, class_2246.field_28681.method_9564());
                        } else if (podzolNoise > 0.80f) {
                            column.method_38092(y, class_2246.field_10520.method_9564());
                        } else if (soilNoise > 0.70f) {
                            column.method_38092(y, class_2246.field_28685.method_9564());
                            // The block under the soil top becomes field_10566 only when it exists
                            // and is not air, so an overhang is not filled in from above.
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else {
                            // Coarse dirt only appears on slopes; flat ground stays grass.
                            if (mossNoise < 0.25f && slope >= 3) {
                                column.method_38092(y, class_2246.field_10253.method_9564());
                            } else {
                                column.method_38092(y, class_2246.field_10219.method_9564());
                            }
                        }
                    }
                }
            }
            return;
        }

        if (profile == Profile.BIRCH_FOREST) {
            for (int d = 0; d <= 4 && topY - d >= 0; d++) {
                if (column.method_32892(topY - d).method_26227().method_15767(class_3486.field_15517)) return;
            }
            // Same layout as FOREST, but with two noises and smaller scale arguments, and with no
            // podzol or field_28681 choice.
            float soilNoise = smoothNoise(x, z, 0.04f);
            float lightSoilNoise = smoothNoise(x + 31, z - 17, 0.05f);

            for (int y = 0; y <= topY; y++) {
                if (y == topY) {
                    // Steep stone handling as in the FOREST profile.
                    class_2680 here = column.method_32892(y);
                    if (slope >= 3 && here.method_27852(class_2246.field_10340)) {
                        column.method_38092(y, smoothNoise(x + 211, z - 97, 0.09f) > 0.68f
                                ? class_2246.field_9989.method_9564()
                                : class_2246.field_10340.method_9564());
                    } else if (!SurfaceSlope.paint(column, x, y, z, rise, BIRCH_FOREST_SLOPE)) {
                        // Coarse dirt is checked first, so where both noises are high the top is
                        // coarse dirt; each soil choice also rewrites a non-air block beneath it
                        // with field_10566.
                        if (soilNoise > 0.82f) {
                            column.method_38092(y, class_2246.field_10253.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else if (lightSoilNoise > 0.75f) {
                            column.method_38092(y, class_2246.field_28685.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else {
                            column.method_38092(y, class_2246.field_10219.method_9564());
                        }
                    }
                }
            }
            return;
        }

        if (profile == Profile.OLD_GROWTH_BIRCH_FOREST) {
            for (int d = 0; d <= 4 && topY - d >= 0; d++) {
                if (column.method_32892(topY - d).method_26227().method_15767(class_3486.field_15517)) return;
            }

            // The three bands are diagonal stripes with a period of 10. For example, x = 4 and z =
            // 2 give bandA = (2 + 1 * 2) mod 10 = 4, bandB = 6 >> 1 = 3 and bandC = 2 >> 1 = 1, so
            // longBand is true through bandC.
            int period = 10;
            // The arithmetic shift rounds negatives down and floorMod keeps the result in 0..9, so
            // the stripes continue across negative coordinates without a mirrored seam.
            int bandA = Math.floorMod((x >> 1) + (z >> 1) * 2, period);
            int bandB = Math.floorMod((x + z) >> 1, period);
            int bandC = Math.floorMod((x - z) >> 1, period);
            boolean longBand = (bandA <= 2) || (bandB <= 1) || (bandC <= 1);

            float gate = smoothNoise(x - 37, z + 19, 0.030f);
            float breakUp = smoothNoise(x + 11, z - 23, 0.085f);
            float packedMudNoise = smoothNoise(x - 7, z + 5, 0.050f);
            float patchAmplify = smoothNoise(x + 83, z - 41, 0.028f);
            // Band patches need both a broad gate above 0.76 and a break-up value above 0.34;
            // these two noises depend only on x and z, so they are computed once outside the loop.
            boolean enabled = (gate > 0.76f) && (breakUp > 0.34f);

            for (int y = 0; y <= topY; y++) {
                if (y == topY) {
                    // Slope cover takes precedence over this biome's mud bands.
                    if (SurfaceSlope.paint(column, x, y, z, rise, OLD_GROWTH_BIRCH_FOREST_SLOPE)) {
                        continue;
                    }
                    // A patch needs the stripe, the gate and packedMudNoise plus half of
                    // patchAmplify above 0.64. For example, 0.5 + 0.3 * 0.5 = 0.65 qualifies.
                    // packedMudNoise above 0.88 on its own forces a patch even off the stripes.
                    boolean inPatch = longBand && enabled && (packedMudNoise + (patchAmplify * 0.5f) > 0.64f);
                    if (packedMudNoise > 0.88f) inPatch = true;

                    if (inPatch) {
                        int mix = mixIndex(x, y, z);
                        // Inside a patch, packedMudNoise 0.9 with mix 70 gives field_37556, the
                        // same noise with mix 50 falls through to coarse dirt, and packedMudNoise
                        // 0.7 with mix 80 gives field_28685.
                        if (packedMudNoise > 0.76f && mix >= 65) {
                            column.method_38092(y, class_2246.field_37556.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else if (mix < 72) {
                            column.method_38092(y, class_2246.field_10253.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else {
                            column.method_38092(y, class_2246.field_28685.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        }
                    } else {
                        column.method_38092(y, class_2246.field_10219.method_9564());
                    }
                }
            }
            return;
        }

        if (profile == Profile.STONY_SHORE) {
            // topSurfaceY repeats the heightmap query used for topY. This branch has no five-block
            // water return, so it also handles columns that are under water.
            int floorY = chunk.method_12005(class_2902.class_2903.field_13195, localX, localZ);
            int topSurfaceY = chunk.method_12005(class_2902.class_2903.field_13194, localX, localZ);

            int waterTopY = topSurfaceY;
            // Walks down from topSurfaceY while the block holds water and never passes floorY, so
            // waterTopY ends on the first block without water or at floorY.
            while (waterTopY > floorY && column.method_32892(waterTopY).method_26227().method_15767(class_3486.field_15517)) {
                waterTopY--;
            }
            // hasWater needs at least one step down and water directly above waterTopY, so a
            // column whose top block holds no water counts as dry.
            boolean hasWater = waterTopY < topSurfaceY && column.method_32892(waterTopY + 1).method_26227().method_15767(class_3486.field_15517);

            // With water, only the lowest four layers from floorY are graded. For example,
            // floorY 50 and waterTopY 60 grade y 50..53. Without water, the bound is floorY -
            // 1, so the loop does not run.
            int underwaterTop = hasWater ? Math.min(waterTopY, floorY + 3) : (floorY - 1);
            // With water, the land pass below writes at waterTopY, the first non-water block under
            // the water run, rather than at topSurfaceY.
            int landTopY = hasWater ? waterTopY : topSurfaceY;

            // Regrade replaceable floor blocks under water into mossy cobblestone, gravel or stone.
            for (int y = floorY; y <= underwaterTop; y++) {
                class_2680 current = column.method_32892(y);
                // A block counts as underwater if it or the block above holds water; only the five
                // listed block kinds are regraded, and any other block in the range is kept.
                boolean inWaterColumn = column.method_32892(y + 1).method_26227().method_15767(class_3486.field_15517)
                        || column.method_32892(y).method_26227().method_15767(class_3486.field_15517);
                boolean safeToGrade = current.method_27852(class_2246.field_10340)
                        || current.method_27852(class_2246.field_10566)
                        || current.method_27852(class_2246.field_10255)
                        || current.method_27852(class_2246.field_10102)
                        || current.method_27852(class_2246.field_10460);
                if (!inWaterColumn || !safeToGrade) continue;

                // Splits the graded blocks by mix: below 40 gives mossy cobblestone, 40 to 51
                // gives gravel, and 52 or more gives stone.
                int mix = mixIndex(x, y, z);
                if (mix < 40) {
                    column.method_38092(y, class_2246.field_9989.method_9564());
                } else if (mix < 52) {
                    column.method_38092(y, class_2246.field_10255.method_9564());
                } else {
                    column.method_38092(y, class_2246.field_10340.method_9564());
                }
            }

            // The land pass writes landTopY without checking the existing block, so it repaints
            // the top graded layer whenever the range reaches waterTopY; for example, floorY 50
            // and waterTopY 52 grade y 50..52, and this pass then rewrites y 52.
            for (int y = 0; y <= landTopY; y++) {
                if (y == landTopY) {
                    // slope comes from the topY heights of the neighbours, not from the water
                    // floor, so a flat water surface over a steep bed still counts as gentle.
                    if (slope >= 3) {
                        // Steep shore: stone with some cobblestone and mossy cobblestone.
                        int mix = mixIndex(x, y, z);
                        if (mix < 8) column.method_38092(y, class_2246.field_9989.method_9564());
                        else if (mix < 30) column.method_38092(y, class_2246.field_10445.method_9564());
                        else column.method_38092(y, class_2246.field_10340.method_9564());
                    } else {
                        float soilMask = smoothNoise(x - 21, z + 7, 0.035f);
                        float soilDetail = smoothNoise(x + 9, z - 13, 0.110f);
                        // Soil needs a broad mask above 0.83 and fine detail above 0.56; within
                        // it, mix below 65 gives coarse dirt over field_10566, and any other mix
                        // gives grass.
                        boolean withSoil = soilMask > 0.83f && soilDetail > 0.56f;
                        if (withSoil) {
                            int mix = mixIndex(x, y, z);
                            if (mix < 65) {
                                column.method_38092(y, class_2246.field_10253.method_9564());
                                if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                    column.method_38092(y - 1, class_2246.field_10566.method_9564());
                                }
                            } else {
                                column.method_38092(y, class_2246.field_10219.method_9564());
                            }
                        } else {
                            int mix = mixIndex(x, y, z);
                            // Bare shore split: below 6 gives mossy cobblestone, 6 to 25 gives
                            // cobblestone, 26 to 33 gives gravel, and anything else gives stone.
                            if (mix < 6) column.method_38092(y, class_2246.field_9989.method_9564());
                            else if (mix < 26) column.method_38092(y, class_2246.field_10445.method_9564());
                            else if (mix < 34) column.method_38092(y, class_2246.field_10255.method_9564());
                            else column.method_38092(y, class_2246.field_10340.method_9564());
                        }
                    }
                }
            }
            return;
        }

        if (profile == Profile.RIVER) {
            int floorY = chunk.method_12005(class_2902.class_2903.field_13195, localX, localZ);
            int topSurfaceY = chunk.method_12005(class_2902.class_2903.field_13194, localX, localZ);

            int waterTopY = topSurfaceY;
            while (waterTopY > floorY && column.method_32892(waterTopY).method_26227().method_15767(class_3486.field_15517)) {
                waterTopY--;
            }
            boolean hasWater = waterTopY < topSurfaceY && column.method_32892(waterTopY + 1).method_26227().method_15767(class_3486.field_15517);

            // maxDepth limits grading under water to floorY through floorY + 3, four layers at
            // most, and never above waterTopY.
            int maxDepth = hasWater ? 3 : 0;
            float bedNoise = smoothNoise(x, z, 0.11f);
            float pocketNoise = smoothNoise(x + 41, z - 33, 0.12f);

            int waterFloorY = hasWater ? floorY : topSurfaceY;
            // Grading stops at waterTopY, where the water scan ended, and at most maxDepth above
            // floorY. For example, floorY 50 and waterTopY 53 grade y 50..53. Without water,
            // the loop runs from topSurfaceY to floorY - 1.
            int underwaterTop = hasWater ? Math.min(waterTopY, floorY + maxDepth) : (floorY - 1);

            for (int y = waterFloorY; y <= underwaterTop; y++) {
                class_2680 existing = column.method_32892(y);
                boolean inWaterColumn = existing.method_26227().method_15767(class_3486.field_15517)
                        || column.method_32892(y + 1).method_26227().method_15767(class_3486.field_15517);
                // Unlike the shore set, grass and coarse dirt are gradeable here, and field_10460
                // is not.
                boolean safeToGrade = existing.method_27852(class_2246.field_10340)
                        || existing.method_27852(class_2246.field_10566)
                        || existing.method_27852(class_2246.field_10255)
                        || existing.method_27852(class_2246.field_10102)
                        || existing.method_27852(class_2246.field_10219)
                        || existing.method_27852(class_2246.field_10253);
                if (!safeToGrade || !inWaterColumn) continue;

                int below = y - 1;
                // Blocks at y 0 or resting on air are skipped, so the river bed never alters a
                // block that hangs over a cave.
                if (below < 0 || column.method_32892(below).method_26215()) {
                    continue;
                }

                boolean isSteep = slope >= 3;
                if (existing.method_27852(class_2246.field_10340)) {
                    // Stone first rolls floorMod(mix, 100). Rolls 0..29 take a second roll at (x,
                    // y + 11, z - 7), which gives MOSSY_TRAVERTIN below 20, TRAVERTIN below 60 and
                    // COBBLED_TRAVERTIN otherwise. Rolls of 30 or more go on to the bedNoise
                    // bands.
                    int chance = Math.floorMod(mixIndex(x, y, z), 100);
                    if (chance < 30) {
                        int mix = Math.floorMod(mixIndex(x, y + 11, z - 7), 100);
                        if (mix < 20) {
                            column.method_38092(y, ObjectRegistry.MOSSY_TRAVERTIN.get().method_9564());
                        } else if (mix < 60) {
                            column.method_38092(y, ObjectRegistry.TRAVERTIN.get().method_9564());
                        } else {
                            column.method_38092(y, ObjectRegistry.COBBLED_TRAVERTIN.get().method_9564());
                        }
                    } else if (bedNoise > 0.75f && y <= floorY + 1) {
                        column.method_38092(y, class_2246.field_10460.method_9564());
                    } else if (bedNoise > 0.70f && y <= floorY + 1) {
                        column.method_38092(y, class_2246.field_10255.method_9564());
                    } else if (isSteep && bedNoise > 0.55f) {
                        column.method_38092(y, class_2246.field_10255.method_9564());
                    }
                } else {
                    // Non-stone blocks only get the two bed bands and otherwise keep their current
                    // block.
                    if (bedNoise > 0.75f && y <= floorY + 1) {
                        column.method_38092(y, class_2246.field_10460.method_9564());
                    } else if (bedNoise > 0.70f && y <= floorY + 1) {
                        column.method_38092(y, class_2246.field_10255.method_9564());
                    }
                }

                // Sand found in the graded range always ends as gravel, because none of the
                // branches above writes sand over it.
                if (column.method_32892(y).method_27852(class_2246.field_10102)) {
                    column.method_38092(y, class_2246.field_10255.method_9564());
                }
            }

            // Bank band around the water line: coarse dirt and gravel, with a little sand in warm biomes.
            int bankTopY = hasWater ? waterTopY : topSurfaceY;
            // The band spans two below to one above the water line, clamped to floorY and
            // topSurfaceY. For example, waterTopY 62 and topSurfaceY 64 give y 60..63.
            int bankStartY = Math.max(floorY, bankTopY - 2);
            int bankEndY = Math.min(topSurfaceY, bankTopY + 1);
            // A biome temperature above 0.8 enables the sand share; for example, choice 4 gives
            // sand in a warm biome and coarse dirt otherwise, because choices 0..57 fall to coarse
            // dirt.
            boolean warmBiome = biome.method_8712() > 0.8f;
            // The band can overlap the graded range above and rerolls its replaceable blocks,
            // including gravel placed there, while field_10460 is not replaceable and stays. For
            // example, floorY 60 and waterTopY 62 grade y 60..62, and the band then covers y
            // 60..63.
            for (int y = bankStartY; y <= bankEndY; y++) {
                class_2680 existing = column.method_32892(y);
                boolean nearWater = existing.method_26227().method_15767(class_3486.field_15517)
                        || column.method_32892(y + 1).method_26227().method_15767(class_3486.field_15517);
                boolean replaceable = existing.method_27852(class_2246.field_10219)
                        || existing.method_27852(class_2246.field_10566)
                        || existing.method_27852(class_2246.field_10253)
                        || existing.method_27852(class_2246.field_10255)
                        || existing.method_27852(class_2246.field_10102);
                if (nearWater && replaceable) {
                    int choice = Math.floorMod(mixIndex(x, y, z), 100);
                    if (warmBiome && choice < 6) {
                        column.method_38092(y, class_2246.field_10102.method_9564());
                    } else if (choice < 58) {
                        column.method_38092(y, class_2246.field_10253.method_9564());
                    } else {
                        column.method_38092(y, class_2246.field_10255.method_9564());
                    }
                }
            }

            // Dry river columns get occasional gravel pockets on slopes.
            if (!hasWater) {
                class_2680 ground = column.method_32892(topSurfaceY);
                boolean groundOk = ground.method_27852(class_2246.field_10219)
                        || ground.method_27852(class_2246.field_10566)
                        || ground.method_27852(class_2246.field_10102)
                        || ground.method_27852(class_2246.field_10255);
                // Here a slope of 2 is enough, one less than the steep threshold used elsewhere;
                // the block below becomes field_10566 unless it holds water, and no air check is
                // made.
                if (groundOk && pocketNoise > 0.82f && slope >= 2) {
                    column.method_38092(topSurfaceY, class_2246.field_10255.method_9564());
                    if (topSurfaceY - 1 >= 0
                            && !column.method_32892(topSurfaceY - 1).method_26227().method_15767(class_3486.field_15517)) {
                        column.method_38092(topSurfaceY - 1, class_2246.field_10566.method_9564());
                    }
                }
            }
            return;
        }

        // Dark forest: mud/marsh wetness, podzol-rich forest floor, and surface mycelium.
        if (profile == Profile.DARK_FOREST) {
            for (int d = 0; d <= 4 && topY - d >= 0; d++) {
                if (column.method_32892(topY - d).method_26227().method_15767(class_3486.field_15517)) return;
            }

            float mudGate = smoothNoise(x - 31, z + 77, 0.030f);
            float mudShapeA = smoothNoise(x + 9, z - 13, 0.065f);
            float mudShapeB = smoothNoise(x - 47, z + 21, 0.055f);
            // Mud needs a broad gate above 0.82 and the mean of two shape noises above 0.58; for
            // example, shapes 0.6 and 0.6 average 0.6 and pass, while 0.7 and 0.4 average 0.55 and
            // fail.
            boolean mudEnabled = (mudGate > 0.82f) && (((mudShapeA + mudShapeB) * 0.5f) > 0.58f);
            float podzolNoise = smoothNoise(x + 33, z - 11, 0.045f);
            float darkSoilNoise = smoothNoise(x - 19, z + 27, 0.060f);
            float mycelNoise = smoothNoise(x + 61, z + 5, 0.045f);

            for (int y = 0; y <= topY; y++) {
                if (y == topY) {
                    // Steep stone handling as in the FOREST profile, ahead of the mud patches.
                    class_2680 here = column.method_32892(y);
                    if (slope >= 3 && here.method_27852(class_2246.field_10340)) {
                        column.method_38092(y, smoothNoise(x + 211, z - 97, 0.09f) > 0.68f
                                ? class_2246.field_9989.method_9564()
                                : class_2246.field_10340.method_9564());
                        // continue advances y past topY and ends the loop, so the steep stone
                        // result is final and neither slope cover nor mud touches it.
                        continue;
                    }
                    if (SurfaceSlope.paint(column, x, y, z, rise, DARK_FOREST_SLOPE)) {
                        continue;
                    }
                    if (mudEnabled) {
                        column.method_38092(y, class_2246.field_37576.method_9564());
                        // h is 1, 2 or 3, because floorMod by 3 gives 0..2 even for a negative
                        // mix.
                        int h = 1 + Math.floorMod(mixIndex(x, y, z), 3);
                        // Up to three layers under the mud top are rewritten whether or not they
                        // are air. With h = 2, depths 1 and 2 become MARSH_BLOCK where their own
                        // mix exceeds 18, and field_10566 otherwise. Depth 3 always becomes
                        // field_10566.
                        for (int d = 1; d <= 3 && (y - d) >= 0; d++) {
                            int gate = mixIndex(x, y - d, z);
                            if (d <= h && gate > 18) {
                                column.method_38092(y - d, ObjectRegistry.MARSH_BLOCK.get().method_9564());
                            } else {
                                column.method_38092(y - d, class_2246.field_10566.method_9564());
                            }
                        }
                    } else if (podzolNoise > 0.78f) {
                        // After mud, the order is podzol above 0.78, then dark soil above 0.72,
                        // then field_10402 above 0.88, then grass; only the two soil choices touch
                        // the block below.
                        column.method_38092(y, class_2246.field_10520.method_9564());
                        if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                            column.method_38092(y - 1, class_2246.field_10566.method_9564());
                        }
                    } else if (darkSoilNoise > 0.72f) {
                        int soilMix = mixIndex(x, y, z);
                        // Dark soil is split by mix: below 60 gives podzol and anything else gives
                        // field_28685, both over field_10566 when the block below is not air.
                        if (soilMix < 60) {
                            column.method_38092(y, class_2246.field_10520.method_9564());
                        } else {
                            column.method_38092(y, class_2246.field_28685.method_9564());
                        }
                        if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                            column.method_38092(y - 1, class_2246.field_10566.method_9564());
                        }
                    } else if (mycelNoise > 0.88f) {
                        column.method_38092(y, class_2246.field_10402.method_9564());
                    } else {
                        column.method_38092(y, class_2246.field_10219.method_9564());
                    }
                }
            }
            return;
        }

        // Plains: grass with warped coarse-dirt patches, plus coarse and rooted dirt where the mask is high.
        if (profile == Profile.PLAINS) {
            for (int d = 0; d <= 4 && topY - d >= 0; d++) {
                if (column.method_32892(topY - d).method_26227().method_15767(class_3486.field_15517)) return;
            }

            // mask and warpA sample the same offset point at different scales, so the mask and the
            // warp follow related but not identical shapes.
            float mask = smoothNoise(x - 113, z + 271, 0.02f);
            float n1 = smoothNoise(x, z, 0.04f);
            float warpA = smoothNoise(x - 113, z + 271, 0.03f) * 6.0f;
            float warpB = smoothNoise(x + 47, z - 31, 0.07f) * 2.5f;
            // The int casts truncate toward zero, so warpA 4.7 shifts the sample by 4 in x;
            // shifting the sample point bends the patch edges instead of following the raw noise.
            float patchNoise = smoothNoise(x + (int) warpA, z + (int) warpB, 0.028f);
            float detailNoise = smoothNoise(x, z, 0.045f);
            boolean inPatch = (patchNoise > 0.74f) && (detailNoise > 0.45f);

            for (int y = 0; y <= topY; y++) {
                if (y == topY) {
                    // Slope cover takes precedence over the patches and the mask.
                    if (SurfaceSlope.paint(column, x, y, z, rise, PLAINS_SLOPE)) {
                        continue;
                    }
                    if (inPatch) {
                        int mix = mixIndex(x, y, z);
                        // Inside a patch, mix below 90 gives coarse dirt and anything else gives
                        // field_28685, with field_10566 beneath either one.
                        if (mix < 90) {
                            column.method_38092(y, class_2246.field_10253.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else {
                            column.method_38092(y, class_2246.field_28685.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        }
                    } else {
                        // Outside patches, a mask of 0.70 or less always gives grass. Above it, n1
                        // above 0.85 gives field_28685, n1 above 0.70 up to 0.85 gives coarse
                        // dirt, and anything else gives grass.
                        if (mask <= 0.70f) {
                            column.method_38092(y, class_2246.field_10219.method_9564());
                        } else if (n1 > 0.85f) {
                            column.method_38092(y, class_2246.field_28685.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else if (n1 > 0.70f) {
                            column.method_38092(y, class_2246.field_10253.method_9564());
                            if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
                                column.method_38092(y - 1, class_2246.field_10566.method_9564());
                            }
                        } else {
                            column.method_38092(y, class_2246.field_10219.method_9564());
                        }
                    }
                }
            }
            return;
        }

        // Default fallback
        for (int d = 0; d <= 4 && topY - d >= 0; d++) {
            if (column.method_32892(topY - d).method_26227().method_15767(class_3486.field_15517)) return;
        }
        for (int y = 0; y <= topY; y++) {
            if (y == topY) {
                column.method_38092(y, class_2246.field_10219.method_9564());
            }
        }
    }

    private int mixIndex(int x, int y, int z) {
        // Takes the block's y, so rolls differ from layer to layer; some callers reduce the result
        // with floorMod(..., 100) and others compare it directly.
        return SurfaceNoise.patchIndex(x, y, z);
    }

    private float smoothNoise(int x, int z, float scale) {
        // Takes no y, so each noise is constant down a column and is computed once before the
        // loops.
        return SurfaceNoise.smooth(x, z, scale);
    }

    private float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    public static void registerSurfaceRules() {
        // Each biome key gets its own builder instance. plains and sunflower_plains share the
        // PLAINS profile, and each string name is passed to BiomeSurfaces.add alongside its key.
        BiomeSurfaces.add("river", class_1972.field_9438, new TemperateSurfaceBuilder(Profile.RIVER));
        BiomeSurfaces.add("forest", class_1972.field_9409, new TemperateSurfaceBuilder(Profile.FOREST));
        BiomeSurfaces.add("plains", class_1972.field_9451, new TemperateSurfaceBuilder(Profile.PLAINS));
        BiomeSurfaces.add("sunflower_plains", class_1972.field_9455, new TemperateSurfaceBuilder(Profile.PLAINS));
        BiomeSurfaces.add("birch_forest", class_1972.field_9412, new TemperateSurfaceBuilder(Profile.BIRCH_FOREST));
        BiomeSurfaces.add("old_growth_birch_forest", class_1972.field_35112, new TemperateSurfaceBuilder(Profile.OLD_GROWTH_BIRCH_FOREST));
        BiomeSurfaces.add("stony_shore", class_1972.field_9419, new TemperateSurfaceBuilder(Profile.STONY_SHORE));
        BiomeSurfaces.add("dark_forest", class_1972.field_9475, new TemperateSurfaceBuilder(Profile.DARK_FOREST));
        // Aspen forest reuses the old-growth birch forest profile.
        BiomeSurfaces.add("aspen_forest",
                BloomingNatureBiomeKeys.ASPEN_FOREST,
                new TemperateSurfaceBuilder(Profile.OLD_GROWTH_BIRCH_FOREST));
    }
}
