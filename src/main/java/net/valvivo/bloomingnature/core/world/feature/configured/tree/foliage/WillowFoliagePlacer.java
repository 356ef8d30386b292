/*
 * Builds a willow crown of stacked leaf rings, solid in the top two layers and hollow shells
 * below, then hangs short leaf strands from the rim under the bottom ring. foliageHeight rolls a
 * TreeShape and sizes the crown. createFoliage reads that shape back through TreeShape.current()
 * to rescale the radius, so foliageHeight must run first for the same tree. Ring radii below the
 * top come from WillowTrunkPlacer.crownRadius, so the crown follows that placer's profile.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

import com.mojang.serialization.Codec;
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
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.WillowTrunkPlacer;

import org.jetbrains.annotations.NotNull;

public class WillowFoliagePlacer extends FoliagePlacer {
    /**
     * Adds crown_start (1 to 16) and strand_length (1 to 6) to the base radius and offset fields.
     */
    public static final MapCodec<WillowFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec((i) -> foliagePlacerParts(i)
            .and(Codec.intRange(1, 16).fieldOf("crown_start").forGetter((p) -> p.crownStart))
            .and(IntProvider.codec(1, 6).fieldOf("strand_length").forGetter((p) -> p.strandLength))
            .apply(i, WillowFoliagePlacer::new));

    /**
     * Caps the leaf counter in hangStrand, which starts at 2, so a strand places at most four
     * leaves.
     */
    private static final int MAX_DISTANCE = 6;
    /**
     * Thickness of the hollow shell kept in each ring below the top two layers.
     */
    private static final float SHELL = 1.8F;
    private final int crownStart;
    private final IntProvider strandLength;

    public WillowFoliagePlacer(IntProvider radius, IntProvider offset, int crownStart, IntProvider strandLength) {
        super(radius, offset);
        this.crownStart = crownStart;
        this.strandLength = strandLength;
    }

    @NotNull
    @Override
    protected FoliagePlacerType<?> type() {
        return PlacerTypeRegistry.WILLOW_FOLIAGE_PLACER.get();
    }

    @Override
    protected void createFoliage(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int radius, int offset) {
        BlockPos top = attachment.pos();
        radius = TreeShape.current().radius(radius, 3, 8);
        int crownHeight = foliageHeight;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Runs from the attachment point down to dy = -crownHeight inclusive, so the crown has
        // crownHeight + 1 layers.
        for (int dy = 0; dy >= -crownHeight; dy--) {
            float ringRadius = dy == 0 ? Math.max(1.5F, radius * 0.45F) : WillowTrunkPlacer.crownRadius(radius, 0, crownHeight, crownHeight + dy);
            // An inner bound of -1 excludes nothing, so the top two layers are filled. With
            // ringRadius 4, lower layers keep only distances 2.2 to 4.
            float inner = dy >= -1 ? -1.0F : ringRadius - SHELL;
            int reach = Mth.ceil(ringRadius);

            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    float distance = Mth.sqrt(dx * dx + dz * dz);
                    if (distance > ringRadius || distance < inner) {
                        continue;
                    }
                    // Drops a quarter of the cells in the outer 0.6 band to roughen the edge.
                    if (distance > ringRadius - 0.6F && random.nextInt(4) == 0) {
                        continue;
                    }
                    pos.setWithOffset(top, dx, dy, dz);
                    tryPlaceLeaf(level, setter, random, config, pos);
                }
            }
        }

        float rim = radius;
        int reach = Mth.ceil(rim);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                float distance = Mth.sqrt(dx * dx + dz * dz);
                // Keeps a one-block-wide ring of columns. With radius 5, that is distances 4 to 5,
                // of which about three quarters get a strand.
                if (distance < rim - 1.0F || distance > rim) {
                    continue;
                }
                if (random.nextInt(4) == 0) {
                    continue;
                }

                hangStrand(level, setter, random, config, top.below(crownHeight), dx, dz, distance, pos);
            }
        }
    }

    private void hangStrand(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, BlockPos base, int dx, int dz, float distance, BlockPos.MutableBlockPos pos) {
        // Rounds the unit vector to get one outward step. For dx 3 and dz 4, distance is 5, giving
        // 1 and 1.
        int outX = Math.round(dx / distance);
        int outZ = Math.round(dz / distance);
        int x = dx;
        int y = 0;
        int z = dz;
        int step = 1;
        int leafDistance = 2;
        int length = strandLength.sample(random);

        // Each step places one leaf lower, and every third step first shifts outward at the
        // current height. A failed placement ends the strand. With length 6, leaves land at y -1
        // and -2, then outward at -2, then at -3, and the counter reaches 6.
        while (step <= length && leafDistance < MAX_DISTANCE) {
            if (step % 3 == 0) {
                x += outX;
                z += outZ;
                pos.setWithOffset(base, x, y, z);
                if (!tryPlaceLeaf(level, setter, random, config, pos)) {
                    return;
                }
                leafDistance++;
                if (leafDistance >= MAX_DISTANCE) {
                    return;
                }
            }
            y--;
            pos.setWithOffset(base, x, y, z);
            if (!tryPlaceLeaf(level, setter, random, config, pos)) {
                return;
            }
            leafDistance++;
            step++;
        }
    }

    public int foliageHeight(RandomSource random, int height, TreeConfiguration config) {
        // The shape is rolled here; createFoliage reads TreeShape.current() instead of rolling
        // again.
        TreeShape shape = TreeShape.roll(random);
        // Floors the crown height at 2. With height 12, crownStart 4 and crownShift 0.2, the
        // result is 6.
        return Math.max(2, height - this.crownStart - Math.round(shape.crownShift() * 10.0F));
    }

    @Override
    protected boolean shouldSkipLocation(RandomSource random, int dx, int y, int dz, int radius, boolean doubleTrunk) {
        // Never skips a position, so the base class's location test removes no leaves.
        return false;
    }
}
