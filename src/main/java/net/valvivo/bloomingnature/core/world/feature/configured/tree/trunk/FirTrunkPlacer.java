/*
 * Builds a straight log column, one or two blocks wide, then an optional side spire near the top,
 * then tiers of four branches every TIER_HEIGHT blocks down from the top, longer in the lower
 * tiers. Attachments are the trunk top (tag 0), the spire (SPIRE) and each branch tip
 * (BRANCH_TIP). The shape from TreeShape.current() sets the bare height, the radius, the taper
 * curve and the per-side length limits. The public static helpers depend only on their arguments,
 * so callers can reproduce the tier layout without placing anything.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_5141;
import net.minecraft.class_5142;
import net.minecraft.class_5819;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;

import org.jetbrains.annotations.NotNull;

/** Bare straight trunk with a conical taper of short branch whorls; shape-aware bare height. */
public class FirTrunkPlacer extends class_5141 {

    /** Vertical spacing between branch whorls. */
    public static final int TIER_HEIGHT = 3;

    /**
     * Tags for branch-tip and spire attachments; the trunk-top entry uses 0.
     */
    public static final int BRANCH_TIP = 1;
    public static final int SPIRE = 2;

    /**
     * bare_height is 0 to 8 and max_radius is 2 to 6, while thick falls back to false when the
     * field is absent.
     */
    public static final MapCodec<FirTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(
            instance -> method_28904(instance).and(
                    Codec.intRange(0, 8).fieldOf("bare_height").forGetter(placer -> placer.bareHeight)
            ).and(Codec.intRange(2, 6).fieldOf("max_radius").forGetter(placer -> placer.maxRadius))
                    .and(Codec.BOOL.fieldOf("thick").orElse(false).forGetter(placer -> placer.thick))
                    .apply(instance, FirTrunkPlacer::new)
    );

    private final int bareHeight;
    private final int maxRadius;
    private final boolean thick;

    public FirTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, int bareHeight, int maxRadius, boolean thick) {
        super(baseHeight, heightRandA, heightRandB);
        this.bareHeight = bareHeight;
        this.maxRadius = maxRadius;
        this.thick = thick;
    }

    @Override
    protected @NotNull class_5142<?> method_28903() {
        return PlacerTypeRegistry.FIR_TRUNK_PLACER.get();
    }

    @Override
    public @NotNull List<class_4647.class_5208> method_26991(class_3746 level, BiConsumer<class_2338, class_2680> blockSetter,
                                                             class_5819 random, int freeTreeHeight, class_2338 pos, class_4643 config) {
        int width = thick ? 2 : 1;
        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < width; dz++) {
                method_27400(level, blockSetter, random, pos.method_10069(dx, -1, dz), config);
                for (int y = 0; y < freeTreeHeight; y++) {
                    method_35375(level, blockSetter, random, pos.method_10069(dx, y, dz), config);
                }
            }
        }

        List<class_4647.class_5208> attachments = new ArrayList<>();
        // The boolean argument of the top entry follows thick, so it is true only for the 2×2
        // trunk.
        attachments.add(new class_4647.class_5208(pos.method_10086(freeTreeHeight), 0, thick));

        TreeShape shape = TreeShape.current();
        // The spire fork is tried only on a one-wide trunk taller than 8 with maxRadius above 2,
        // when the shape has a secondTop direction; it places a sideways log three below the top,
        // a log above it, and attaches two above the fork.
        if (!thick && shape.secondTop() != null && freeTreeHeight > 8 && maxRadius > 2) {
            class_2338 fork = pos.method_10086(freeTreeHeight - 3).method_10093(shape.secondTop());
            method_27402(level, blockSetter, random, fork, config,
                    state -> state.method_47968(class_2465.field_11459, shape.secondTop().method_10166()));
            method_35375(level, blockSetter, random, fork.method_10084(), config);
            attachments.add(new class_4647.class_5208(fork.method_10086(2), SPIRE, false));
        }

        // Example: the shape may widen the radius past maxRadius within the bounds 2 to 6, while
        // the guard below still reads the configured maxRadius.
        int bare = bare(shape, bareHeight);
        int radius = shape.radius(maxRadius, 2, 6);
        int tiers = tierCount(freeTreeHeight, bare);
        for (int tier = 0; tier < tiers; tier++) {
            int widest = widestRadius(shape, tier, tiers, radius);
            // A tier whose widest reach is 2 gets length 0 and no branches, and maxRadius of 2 or
            // less turns off every branch.
            int length = widest - 2;
            if (length <= 0 || maxRadius <= 2) {
                continue;
            }

            // Tier 0 sits at freeTreeHeight - 3 and each later tier three lower; with
            // freeTreeHeight 14, tier 2 is at y 5 and is skipped if bare is above that.
            int y = freeTreeHeight + widestLayer(tier);
            if (y < bare) {
                continue;
            }

            for (class_2350 direction : class_2350.class_2353.field_11062) {
                // For a thick trunk each direction picks its own random column on that face.
                class_2338.class_2339 cursor = origin(pos.method_10086(y), direction, random).method_25503();
                // Drops one block on a 1-in-3 roll but never below 1, then lets the shape clamp it
                // to between 1 and length for this side.
                int branchLength = shape.sideLength(direction, Math.max(1, length - (random.method_43048(3) == 0 ? 1 : 0)), 1, length);
                for (int step = 0; step < branchLength; step++) {
                    cursor.method_10098(direction);
                    method_27402(level, blockSetter, random, cursor, config,
                            state -> state.method_47968(class_2465.field_11459, direction.method_10166()));
                }
                attachments.add(new class_4647.class_5208(cursor.method_10062(), BRANCH_TIP, false));
            }
        }

        return attachments;
    }

    private class_2338 origin(class_2338 base, class_2350 direction, class_5819 random) {
        if (!thick) {
            return base;
        }
        int side = random.method_43048(2);
        int x = direction.method_10166() == class_2350.class_2351.field_11048 ? (direction.method_10148() > 0 ? 1 : 0) : side;
        int z = direction.method_10166() == class_2350.class_2351.field_11051 ? (direction.method_10165() > 0 ? 1 : 0) : side;
        return base.method_10069(x, 0, z);
    }

    /** Number of branch whorls that fit between the bare lower trunk and the spire. */
    public static int tierCount(int trunkHeight, int bareHeight) {
        // Example: trunk height 14 with bare 3 gives 11 / 3 = 3 tiers; a bare height at or above
        // the trunk height still yields 1.
        return Math.max(1, (trunkHeight - bareHeight) / TIER_HEIGHT);
    }

    /** Widest branch reach for a whorl, curving from 2 near the spire to maxRadius at the bottom. */
    public static int widestRadius(TreeShape shape, int tier, int tiers, int maxRadius) {
        if (tiers <= 1) {
            return 2;
        }
        // Tier 0 reads curve(0) and the last tier curve(1); with maxRadius 6, three tiers and a
        // curve value of 0.5, tier 1 gets 2 + round(4 × 0.5) = 4.
        return 2 + Math.round((maxRadius - 2) * shape.curve((float) tier / (tiers - 1)));
    }

    public static int bare(TreeShape shape, int bareHeight) {
        // crownShift is scaled by 10 and rounded; e.g. bareHeight 4 with crownShift -0.2 gives 2,
        // and the result is never below 1.
        return Math.max(1, bareHeight + Math.round(shape.crownShift() * 10.0f));
    }

    /** Trunk-top offset of a tier's widest whorl; tier 0 tops two blocks below the trunk. */
    public static int widestLayer(int tier) {
        // Tier 0 gives -3 and tier 1 gives -6, matching TIER_HEIGHT spacing.
        return -1 - tier * TIER_HEIGHT - 2;
    }
}
