package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * The swamp cypress crown: lobed tiers hanging down from the top, keeping full width in the
 * upper part and narrowing towards the bottom.
 */
public class SwampCypressFoliagePlacer extends FoliagePlacer {
    /**
     * crown_height is limited to 4..24 and tier_spacing to 2..5.
     */
    public static final MapCodec<SwampCypressFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(instance ->
            foliagePlacerParts(instance)
                    .and(IntProvider.codec(4, 24).fieldOf("crown_height").forGetter(placer -> placer.crownHeight))
                    .and(IntProvider.codec(2, 5).fieldOf("tier_spacing").forGetter(placer -> placer.tierSpacing))
                    .apply(instance, SwampCypressFoliagePlacer::new));

    /** Hard cap on how far any tier may reach, in blocks from the center. */
    private static final int MAX_REACH = 5;
    /** Manhattan step limit for tiers below the top. */
    private static final int MAX_STEPS = 6;

    private final IntProvider crownHeight;
    private final IntProvider tierSpacing;

    public SwampCypressFoliagePlacer(IntProvider radius, IntProvider offset, IntProvider crownHeight, IntProvider tierSpacing) {
        super(radius, offset);
        this.crownHeight = crownHeight;
        this.tierSpacing = tierSpacing;
    }

    @Override
    protected @NotNull FoliagePlacerType<?> type() {
        return PlacerTypeRegistry.SWAMP_CYPRESS_FOLIAGE_PLACER.get();
    }

    @Override
    protected void createFoliage(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliagePlacer.FoliageAttachment attachment, int foliageHeight, int radius, int offset) {
        BlockPos top = attachment.pos().above(offset);
        BlockPos.MutableBlockPos bpos = new BlockPos.MutableBlockPos();

        // A cap on top, then tiers spaced down the crown.
        placeTier(level, setter, random, config, top, 0, Math.max(2, radius - 1), bpos);
        placeTier(level, setter, random, config, top, -1, radius, bpos);
        // With tier_spacing of 2 or more, y strictly decreases, so the loop ends.
        int y = -1 - tierSpacing.sample(random);
        // If foliageHeight is 0 or less (height - 3 can be), this loop never runs and only the two
        // top tiers are placed.
        while (y > -foliageHeight) {
            float t = (float) -y / foliageHeight;
            // Tiers keep full width for t < 0.45, then shrink linearly to 30% at the bottom. For
            // example, t = 0.725 gives 1 - 0.5 * 0.7 = 0.65.
            float shape = t < 0.45f ? 1f : 1f - ((t - 0.45f) / 0.55f) * 0.7f;
            // Random wiggle in the tier radius.
            int r = Math.max(1, Math.round(radius * shape + random.nextInt(2)));
            // With radius 4 and shape 0.65, r becomes round(2.6) = 3 or round(3.6) = 4.
            placeTier(level, setter, random, config, top, y, r, bpos);
            // Wide tiers sometimes get a smaller tier one row above them. In the loop y is at most
            // -3, so y + 1 stays below the top tiers.
            if (r >= 3 && random.nextInt(3) == 0) {
                placeTier(level, setter, random, config, top, y + 1, r - 2, bpos);
            }
            y -= tierSpacing.sample(random);
        }
    }

    /**
     * One lobed tier. Its edge lies between 70% of {@code tierRadius} and {@code tierRadius + 1.5},
     * depending on how close the direction is to one of 3-5 random lobes, and is capped at
     * {@value #MAX_REACH} blocks.
     */
    private void placeTier(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, BlockPos top, int y, int tierRadius, BlockPos.MutableBlockPos bpos) {
        // 3 to 5 lobes, with their directions spread uniformly over a full turn in radians.
        int lobes = 3 + random.nextInt(3);
        float[] phase = new float[lobes];
        for (int i = 0; i < lobes; i++) {
            phase[i] = random.nextFloat() * 6.2831855f;
        }
        // The scanned square never extends past MAX_REACH, whatever tierRadius is.
        int reach = Math.min(MAX_REACH, tierRadius + 2);
        // Tiers at or above the top get a tighter step limit.
        int maxSteps = y >= 0 ? (MAX_REACH - y) : MAX_STEPS;
        // Only the cap at y = 0 uses the y >= 0 branch, which limits it to 5 Manhattan steps.
        for (int x = -reach; x <= reach; x++) {
            for (int z = -reach; z <= reach; z++) {
                if (x == 0 && z == 0) {
                    continue; // skip the center column
                }
                int steps = Math.abs(x) + Math.abs(z);
                if (steps > maxSteps) {
                    continue;
                }
                float dist = Mth.sqrt(x * x + z * z);
                float angle = (float) Mth.atan2(z, x);
                // Example with tierRadius 4: right on a lobe the limit is 2.8 + 2.7 = 5.5, cut to
                // 5 below. Far from every lobe it is 2.8.
                float limit = tierRadius * 0.7f + lobeBonus(phase, angle) * (tierRadius * 0.3f + 1.5f);
                if (dist > Math.min(limit, MAX_REACH)) {
                    continue;
                }
                // Cells within 0.8 of the edge are dropped 1 in 3.
                if (dist > limit - 0.8f && random.nextInt(3) == 0) {
                    continue; // ragged silhouette
                }
                bpos.setWithOffset(top, x, y, z);
                // Leaves hang only from placed edge cells within 1.2 of the limit that are not on
                // the step limit, with a 1 in 4 chance. bpos is overwritten here, but the next
                // cell sets it again.
                if (tryPlaceLeaf(level, setter, random, config, bpos) && steps < maxSteps && dist > limit - 1.2f && random.nextInt(4) == 0) {
                    bpos.setWithOffset(top, x, y - 1, z); // hang a leaf below the edge
                    tryPlaceLeaf(level, setter, random, config, bpos);
                }
            }
        }
    }

    /** How close the angle is to its nearest lobe direction: 1 on a lobe, 0 at 50 degrees or more away. */
    private static float lobeBonus(float[] phase, float angle) {
        float best = 0f;
        for (float p : phase) {
            // Converts the radian difference to degrees, and wrapDegrees keeps it within 180. A
            // cell 25 degrees off a lobe scores 0.5.
            float diff = Math.abs(Mth.wrapDegrees((angle - p) * 57.295776f));
            best = Math.max(best, 1f - Math.min(1f, diff / 50f));
        }
        return best;
    }

    /**
     * Each tier clips its own shape, so no cell is skipped here.
     */
    @Override
    protected boolean shouldSkipLocation(RandomSource random, int localX, int localY, int localZ, int range, boolean giantTrunk) {
        return false;
    }

    @Override
    public int foliageHeight(RandomSource random, int height, TreeConfiguration config) {
        // This can return 0 or less for trees under 4 blocks. createFoliage then places only the
        // top two tiers.
        return Math.min(height - 3, this.crownHeight.sample(random));
    }
}
