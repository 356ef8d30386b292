/*
 * Places a log column whose positions come from shape.column, so the trunk can lean, plus an
 * optional spire fork near the top. Then, on each level from a branch floor up to three below the
 * top, it places two or three short horizontal struts in rotating directions. Struts get shorter
 * toward the top, following the shape's curve, and their tips are tagged by length. Attachments
 * are the crown above the column top, the spire, and every strut tip.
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

/** Leaning trunk with whorls of short side branches; branch length follows shape.radiusDelta. */
public class LarchTrunkPlacer extends class_5141 {

    /**
     * Integer tags for attachment entries; branch tags are chosen from strut length near the end
     * of method_26991.
     */
    public static final int SMALL_BRANCH = 0;
    public static final int LARGE_BRANCH = 1;
    public static final int CROWN = 2;
    public static final int HUGE_BRANCH = 3;
    public static final int SPIRE = 4;

    public static final MapCodec<LarchTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(
            instance -> method_28904(instance).and(
                    Codec.floatRange(0.0f, 1.0f).fieldOf("branch_start").forGetter(placer -> placer.branchStart)
            ).apply(instance, LarchTrunkPlacer::new)
    );

    private final float branchStart;

    public LarchTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, float branchStart) {
        super(baseHeight, heightRandA, heightRandB);
        this.branchStart = branchStart;
    }

    @Override
    protected @NotNull class_5142<?> method_28903() {
        return PlacerTypeRegistry.LARCH_TRUNK_PLACER.get();
    }

    @Override
    public @NotNull List<class_4647.class_5208> method_26991(class_3746 level, BiConsumer<class_2338, class_2680> blockSetter,
                                                             class_5819 random, int freeTreeHeight, class_2338 pos, class_4643 config) {
        // Only the unshifted base position gets method_27400, whatever the lean.
        method_27400(level, blockSetter, random, pos.method_10074(), config);
        TreeShape shape = TreeShape.current();
        int leanY = shape.leanY(freeTreeHeight);
        for (int y = 0; y < freeTreeHeight; y++) {
            method_35375(level, blockSetter, random, shape.column(pos, y, freeTreeHeight), config);
            // At leanY a second log goes at the unshifted position of the same height, next to the
            // column's own position.
            if (y == leanY) {
                // double column visually reinforces the lean bend
                method_35375(level, blockSetter, random, pos.method_10086(y), config);
            }
        }

        List<class_4647.class_5208> attachments = new ArrayList<>();
        // Placed at height freeTreeHeight, one above the last log of the column.
        attachments.add(new class_4647.class_5208(shape.column(pos, freeTreeHeight, freeTreeHeight), CROWN, false));

        // The spire needs a secondTop direction and a trunk taller than 6; it is offset sideways
        // from the column three below the top.
        if (shape.secondTop() != null && freeTreeHeight > 6) {
            class_2338 fork = shape.column(pos, freeTreeHeight - 3, freeTreeHeight).method_10093(shape.secondTop());
            method_27402(level, blockSetter, random, fork, config, state ->
                    state.method_47968(class_2465.field_11459, shape.secondTop().method_10166()));
            method_35375(level, blockSetter, random, fork.method_10084(), config);
            attachments.add(new class_4647.class_5208(fork.method_10086(2), SPIRE, false));
        }

        // A shape with negative radiusDelta caps struts at 2 blocks, otherwise at 3.
        int maxLength = shape.radiusDelta() < 0 ? 2 : 3;
        // Example: height 12 with crown(branchStart) returning 0.4 gives minY round(4.8) = 5 and
        // maxY 9; short trunks where maxY falls below minY get no struts.
        int minY = Math.max(2, Math.round(freeTreeHeight * shape.crown(branchStart)));
        int maxY = freeTreeHeight - 3;
        if (maxY < minY) {
            return attachments;
        }

        class_2350 previous = null;
        for (int y = minY; y <= maxY; y++) {
            int count = shape.chance(random, 0.33f) ? 3 : 2;
            // If the random direction repeats the previous level's first direction, it is rotated
            // with method_10170 so adjacent levels start differently.
            class_2350 direction = class_2350.class_2353.field_11062.method_10183(random);
            if (direction == previous) {
                direction = direction.method_10170();
            }

            for (int n = 0; n < count; n++) {
                // 0 at minY and 1 at maxY; the max(1, …) avoids dividing by zero when both are
                // equal.
                float height = (float) (y - minY) / Math.max(1, maxY - minY);
                // With maxLength 3, curve 0 gives 3 ± 0.4, which rounds to 3, while curve 1 gives
                // 0.8 ± 0.4, which rounds to 0 or 1 and is clamped to 1.
                int rawLength = Math.max(1, Math.min(maxLength,
                        Math.round(maxLength - shape.curve(height) * (maxLength - 0.8f) + (random.method_43057() - 0.5f) * 0.8f)));
                int length = shape.sideLength(direction, rawLength, 1, maxLength);

                class_2338.class_2339 cursor = shape.column(pos, y, freeTreeHeight).method_25503();
                // Fixed copy of the direction for the lambda, since direction is reassigned after
                // each strut.
                class_2350 branch = direction;
                for (int step = 0; step < length; step++) {
                    cursor.method_10098(branch);
                    method_27402(level, blockSetter, random, cursor, config, state ->
                            state.method_47968(class_2465.field_11459, branch.method_10166()));
                }
                // the length-3 strut is huge_branch, shorter struts the large/small branch
                attachments.add(new class_4647.class_5208(cursor.method_10062(),
                        length >= 3 ? HUGE_BRANCH : length == 2 ? LARGE_BRANCH : SMALL_BRANCH, false));
                if (n == 0) {
                    previous = direction;
                }
                // Two struts point opposite each other; three struts rotate step by step onto
                // three different sides.
                direction = count == 2 ? direction.method_10153() : direction.method_10170();
            }
            // Skips the next level with probability 0.33 / density, so denser shapes skip fewer
            // levels.
            if (random.method_43057() < 0.33f / shape.density()) {
                y++;
            }
        }

        return attachments;
    }
}
