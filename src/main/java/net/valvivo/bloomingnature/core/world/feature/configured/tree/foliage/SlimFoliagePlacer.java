/*
 * Places the leaves of a narrow spire-shaped tree canopy during world generation. foliageHeight
 * sets the number of leaf rings from the tree height minus a sampled trunk height. createFoliage
 * puts one leaf above the attachment point, then stacks a ring per layer downward, sized by
 * layerRadius. shouldSkipLocation trims those rings' corners and notches their edges.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * Canopy of the slim firs: a tight spire whose rings are jagged at the edges.
 */
public class SlimFoliagePlacer extends FoliagePlacer {
    /**
     * The decoded radius, offset and trunk_height (limited to 0–24) are passed to the constructor
     * in that order.
     */
    public static final MapCodec<SlimFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(instance ->
            foliagePlacerParts(instance).and(
                    IntProvider.codec(0, 24).fieldOf("trunk_height").forGetter(placer -> placer.trunkHeight)
            ).apply(instance, SlimFoliagePlacer::new));

    private final IntProvider trunkHeight;

    public SlimFoliagePlacer(IntProvider radius, IntProvider offset, IntProvider height) {
        super(radius, offset);
        this.trunkHeight = height;
    }

    @Override
    protected @NotNull FoliagePlacerType<?> type() {
        return PlacerTypeRegistry.SLIM_FOLIAGE_PLACER.get();
    }

    @Override
    protected void createFoliage(LevelSimulatedReader level, FoliageSetter foliageSetter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliagePlacer.FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset) {
        BlockPos blockPos = attachment.pos();
        // The attachment's radius offset widens every ring, and the caps in layerRadius apply to
        // this sum.
        int maxRadius = foliageRadius + attachment.radiusOffset();
        // A single leaf on top of the spire.
        placeLeavesRow(level, foliageSetter, random, config, blockPos, 0, offset + 1, attachment.doubleTrunk());
        // Layer i sits at offset - i, so the rings run straight down from just under the top leaf
        // at offset + 1.
        for (int i = 0; i < foliageHeight; i++) {
            int ringRadius = layerRadius(random, i, foliageHeight, maxRadius);
            placeLeavesRow(level, foliageSetter, random, config, blockPos, ringRadius, offset - i, attachment.doubleTrunk());
        }
    }

    /** Rings stay narrow at the tip and the bottom; the rings next to them are sometimes pulled in by one. */
    private static int layerRadius(RandomSource random, int layer, int foliageHeight, int maxRadius) {
        // This is 1 unless maxRadius is 0 or less, so a narrow ring is never wider than a full
        // one.
        int min = Math.min(1, maxRadius);
        // Since && binds tighter than ||, layer 1 is narrowed only on crowns of at least 7 layers;
        // with 7 layers and maxRadius 3, layers 0, 1 and 6 get radius 1.
        if (layer == 0 || layer == foliageHeight - 1 || layer == 1 && foliageHeight >= 7) {
            return min;
        }
        if (layer == 2 || layer == foliageHeight - 2) {
            // Only crowns of 8 or more layers may lose one block here, on a coin flip, and never
            // below min.
            return foliageHeight < 8 || !random.nextBoolean() ? maxRadius : Math.max(min, maxRadius - 1);
        }
        return maxRadius;
    }

    // Trims the ring corners and randomly jags the ring edges.
    @Override
    protected boolean shouldSkipLocation(RandomSource random, int localX, int localY, int localZ, int range, boolean giantTrunk) {
        // The single top leaf and zero-radius rings are kept whole.
        if (range <= 0) {
            return false;
        }
        if (localX == range && localZ == range) {
            return true;
        }
        // Rings of radius 1 lose only their corners, while wider rings drop each edge block with a
        // 1 in 3 chance.
        return range > 1 && (localX == range || localZ == range) && random.nextInt(3) == 0;
    }

    @Override
    public int foliageHeight(RandomSource random, int height, TreeConfiguration config) {
        // With height 12, a trunk sample of 4 gives 8 layers; a sample of 9 gives 3, raised to the
        // minimum of 5.
        return Math.max(5, height - this.trunkHeight.sample(random));
    }
}
