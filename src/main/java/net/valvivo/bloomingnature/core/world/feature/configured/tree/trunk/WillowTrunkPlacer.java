/*
 * Builds a willow as a straight trunk of freeTreeHeight blocks from pos, then rings of branches on
 * every second row from crownFrom upward, each branch cut short where it would leave a rounded
 * crown profile. crownRadius gives that profile's radius per row; it sets each row's branch length
 * and, through inside, the limit placeBranch checks at each step. TreeShape.current() moves the
 * crown's start and supplies its radius. A single entry at pos.method_10086(freeTreeHeight) with 0
 * is returned.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_5141;
import net.minecraft.class_5142;
import net.minecraft.class_5819;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;

import org.jetbrains.annotations.NotNull;

public class WillowTrunkPlacer extends class_5141 {
    public static final MapCodec<WillowTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(i -> method_28904(i)
            .and(Codec.intRange(1, 16).fieldOf("crown_start").forGetter(p -> p.crownStart))
            .and(Codec.intRange(2, 10).fieldOf("crown_radius").forGetter(p -> p.crownRadius))
            .apply(i, WillowTrunkPlacer::new));

    private final int crownStart;
    private final int crownRadius;

    public WillowTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, int crownStart, int crownRadius) {
        super(baseHeight, heightRandA, heightRandB);
        this.crownStart = crownStart;
        this.crownRadius = crownRadius;
    }

    @Override
    protected @NotNull class_5142<?> method_28903() {
        return PlacerTypeRegistry.WILLOW_TRUNK_PLACER.get();
    }

    @Override
    public @NotNull List<class_4647.class_5208> method_26991(class_3746 level, BiConsumer<class_2338, class_2680> blockSetter, class_5819 random, int freeTreeHeight, class_2338 pos, class_4643 config) {
        method_27400(level, blockSetter, random, pos.method_10074(), config);

        for (int i = 0; i < freeTreeHeight; i++) {
            method_35375(level, blockSetter, random, pos.method_10086(i), config);
        }

        var shape = TreeShape.current();
        // crownShift is scaled by 10 and rounded, so a shift of 0.2 starts the crown two rows
        // above crownStart.
        var crownFrom = crownStart + Math.round(shape.crownShift() * 10f);
        var maxRadius = shape.radius(crownRadius, 3, 8);
        // Rows of trunk from crownFrom to the top; this is the profile height passed to
        // crownRadius and inside.
        var height = freeTreeHeight - crownFrom;

        // One mutable position is reused by every placeBranch call, and each step overwrites it
        // before use.
        var column = new class_2338.class_2339();
        // Rows crownFrom, crownFrom + 2, … stay below freeTreeHeight − 1; if crownFrom is at least
        // freeTreeHeight − 1, no branches are made.
        for (int y = crownFrom; y < freeTreeHeight - 1; y += 2) {
            var radius = crownRadius(maxRadius, crownFrom, height, y);
            // Branches stop 1.5 blocks short of the profile radius, with a minimum of 1: radius
            // 5.2 gives round(3.7) = 4, and radius 2 gives round(0.5) = 1.
            var branchLength = Math.max(1, Math.round(radius - 1.5f));
            // The lowest crown row always gets 6 branches; the others get 3 plus
            // random.method_43048(2).
            var branches = y == crownFrom ? 6 : 3 + random.method_43048(2);
            var start = random.method_43057() * (float) Math.PI * 2f;

            for (int branch = 0; branch < branches; branch++) {
                // Branches are spread evenly from a random start angle, 2π / branches apart (π / 3
                // for six), and each is shifted by (method_43057() − 0.5) × 0.5 radians.
                var angle = start + branch * (float) Math.PI * 2f / branches + (random.method_43057() - .5f) * .5f;
                placeBranch(level, blockSetter, random, config, pos.method_10086(y), angle, branchLength, column, y, height, maxRadius, crownFrom);
            }
        }

        return List.of(new class_4647.class_5208(pos.method_10086(freeTreeHeight), 0, false));
    }

    /**
     * Walks outward from origin along angle, rounding the offsets at each step d to whole blocks,
     * and stops at the first step that leaves the crown profile. Here the crownRadius parameter is
     * the profile maximum passed in as maxRadius, not the field.
     */
    private void placeBranch(class_3746 level, BiConsumer<class_2338, class_2680> blockSetter, class_5819 random, class_4643 config, class_2338 origin, float angle, int length, class_2338.class_2339 column, int baseY, int crownHeight, int crownRadius, int crownStart) {
        var dx = class_3532.method_15362(angle);
        var dz = class_3532.method_15374(angle);
        // Blocks take field_11048 when |dx| exceeds |dz|, otherwise field_11051; ties go to
        // field_11051.
        var axis = Math.abs(dx) > Math.abs(dz) ? class_2350.class_2351.field_11048 : class_2350.class_2351.field_11051;

        int lastX = 0;
        int lastZ = 0;

        for (int d = 1; d <= length; d++) {
            int x = Math.round(dx * d);
            int z = Math.round(dz * d);

            // Only the last step of a branch longer than 2 is lifted one block.
            int y = d == length && length > 2 ? 1 : 0;

            // The lifted point, the point at branch height and the corner at (x, lastZ) must all
            // lie inside the profile; otherwise the rest of the branch is dropped, not just this
            // step.
            if (!inside(x, baseY + y, z, crownHeight, crownRadius, crownStart)
                    || !inside(x, baseY, z, crownHeight, crownRadius, crownStart)
                    || !inside(x, baseY, lastZ, crownHeight, crownRadius, crownStart)) {
                return;
            }

            // When x and z both change in one step, a block at (x, lastZ) fills the corner so the
            // two blocks share a face and not only an edge.
            if (x != lastX && z != lastZ) {
                column.method_25504(origin, x, 0, lastZ);
                method_27402(level, blockSetter, random, column, config, state -> state.method_47968(class_2465.field_11459, axis));
            }

            // A lifted tip also gets a block beneath it, which keeps it joined to the branch.
            if (y > 0) {
                column.method_25504(origin, x, 0, z);
                method_27402(level, blockSetter, random, column, config, state -> state.method_47968(class_2465.field_11459, axis));
            }

            column.method_25504(origin, x, y, z);
            method_27402(level, blockSetter, random, column, config, state -> state.method_47968(class_2465.field_11459, y > 0 ? class_2350.class_2351.field_11052 : axis));

            lastX = x;
            lastZ = z;
        }
    }

    private static boolean inside(int x, int y, int z, int height, int maxRadius, int crownStart) {
        // The test is true when method_15355(x² + z²) is at most the profile radius at row y less
        // a 1.2 margin.
        return class_3532.method_15355(x * x + z * z) <= crownRadius(maxRadius, crownStart, height, y) - 1.2f;
    }

    /**
     * t = (y − crownStart) / (height + 1), and the result is maxRadius times method_15355(1 − t²),
     * with 1 − t² clamped at 0. Example: crownStart 4, height 8 and y 10 give t = 6/9 ≈ 0.667 and
     * 1 − t² ≈ 0.556; rows below crownStart give a negative t, which squares to the same value.
     */
    public static float crownRadius(int maxRadius, int crownStart, int height, int y) {
        var t = (float) (y - crownStart) / (height + 1);
        return maxRadius * class_3532.method_15355(Math.max(0f, 1f - t * t));
    }
}
