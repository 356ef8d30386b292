/*
 * Places a one-wide log column that may jog sideways once, keeping every log position in an array.
 * It then grows several branches from the upper part of that column, each stepping outward and
 * rising every second block. placeColumn must run before placeBranches because branch starts are
 * read from the array it returns. Attachments are each branch tip with tag 0, followed by the top
 * log with tag TOP_RADIUS_BONUS.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_156;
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
import net.minecraft.class_6017;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;

import org.jetbrains.annotations.NotNull;

/** Straight column with an optional one-block bend and a few stepped side branches. */
public class OakTrunkPlacer extends class_5141 {

    /**
     * branchCount and branchLength are class_6017 values built by method_35004 with bounds 0 to 8
     * and 1 to 8, and are sampled again for each tree and each branch.
     */
    public static final MapCodec<OakTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(
            instance -> method_28904(instance)
                    .and(
                            instance.group(
                                    class_6017.method_35004(0, 8).fieldOf("branch_count").forGetter(placer -> placer.branchCount),
                                    class_6017.method_35004(1, 8).fieldOf("branch_length").forGetter(placer -> placer.branchLength)
                            )
                    )
                    .apply(instance, OakTrunkPlacer::new)
    );

    /**
     * Branches start at 45% of the height; a bend, on a one-in-three roll, lands between 50% and
     * 80% of it.
     */
    private static final float BRANCH_START = 0.45f;
    private static final float BEND_START = 0.5f;
    private static final float BEND_END = 0.8f;
    private static final float BEND_CHANCE = 1.0f / 3.0f;
    private static final int TOP_RADIUS_BONUS = 1;

    private final class_6017 branchCount;
    private final class_6017 branchLength;

    public OakTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, class_6017 branchCount, class_6017 branchLength) {
        super(baseHeight, heightRandA, heightRandB);
        this.branchCount = branchCount;
        this.branchLength = branchLength;
    }

    @Override
    protected @NotNull class_5142<?> method_28903() {
        return PlacerTypeRegistry.OAK_TRUNK_PLACER.get();
    }

    @Override
    public @NotNull List<class_4647.class_5208> method_26991(@NotNull class_3746 level,
                                                             @NotNull BiConsumer<class_2338, class_2680> setter,
                                                             @NotNull class_5819 random,
                                                             int height,
                                                             @NotNull class_2338 origin,
                                                             @NotNull class_4643 config) {
        method_27400(level, setter, random, origin.method_10074(), config);

        class_2338[] column = placeColumn(level, setter, random, height, origin, config);

        List<class_4647.class_5208> attachments = new ArrayList<>();
        placeBranches(level, setter, random, height, column, config, attachments);
        // The attachment sits on the top log itself, not above it; this needs height of at least
        // 1.
        attachments.add(new class_4647.class_5208(column[height - 1], TOP_RADIUS_BONUS, false));

        return attachments;
    }

    /** Optional bend = sideways step + fill below it so the trunk never disconnects. */
    private class_2338[] placeColumn(class_3746 level, BiConsumer<class_2338, class_2680> setter,
                                     class_5819 random, int height, class_2338 origin, class_4643 config) {
        class_2338[] column = new class_2338[height];
        // Example: height 10 with a blend fraction of 0.65 gives bendAt round(6.5) = 7; with no
        // bend, -1 never matches i.
        int bendAt = random.method_43057() < BEND_CHANCE
                ? Math.round(height * class_3532.method_16439(random.method_43057(), BEND_START, BEND_END))
                : -1;
        // Drawn even when no bend happens, so the random sequence advances the same way either
        // way.
        class_2350 bendDirection = class_2350.class_2353.field_11062.method_10183(random);

        class_2338 cursor = origin;
        for (int i = 0; i < height; i++) {
            if (i == bendAt) {
                cursor = cursor.method_10093(bendDirection);
                // The extra log one level below on the shifted column sits beside the last
                // unshifted log, so the two parts share a face.
                method_35375(level, setter, random, cursor.method_10086(i - 1), config);
            }
            class_2338 logPos = cursor.method_10086(i);
            method_35375(level, setter, random, logPos, config);
            // Stores the shifted position after a bend, so branches start on the actual trunk.
            column[i] = logPos;
        }
        return column;
    }

    private void placeBranches(class_3746 level, BiConsumer<class_2338, class_2680> setter,
                               class_5819 random, int height, class_2338[] column,
                               class_4643 config, List<class_4647.class_5208> attachments) {
        int count = branchCount.method_35008(random);
        // Example: height 10 gives firstBranch round(4.5) = 5 and lastBranch 7; height 6 gives 3
        // and 3, so no branches.
        int firstBranch = Math.round(height * BRANCH_START);
        int lastBranch = height - 3; // keep branches off the crown

        if (count == 0 || lastBranch <= firstBranch) {
            return;
        }

        // Directions are cycled by i modulo the list size, so up to that many branches each face a
        // different way.
        List<class_2350> directions = class_156.method_43253(
                class_2350.class_2353.field_11062.method_29716().toArray(class_2350[]::new), random);

        for (int i = 0; i < count; i++) {
            // With several branches, branch i lands in the i-th band of equal width, jittered
            // across the first 60% of it; e.g. count 3, i 1, roll 0.5 gives 1.3 / 3 ≈ 0.433, which
            // for height 10 maps to index 5 + round(0.867) = 6.
            float progress = count == 1
                    ? random.method_43057()
                    : (i + random.method_43057() * 0.6f) / count;
            int index = firstBranch + Math.min(lastBranch - firstBranch, Math.round(progress * (lastBranch - firstBranch)));
            placeBranch(level, setter, random, column[index], directions.get(i % directions.size()), config, attachments);
        }
    }

    private void placeBranch(class_3746 level, BiConsumer<class_2338, class_2680> setter,
                             class_5819 random, class_2338 start, class_2350 direction,
                             class_4643 config, List<class_4647.class_5208> attachments) {
        int length = branchLength.method_35008(random);
        class_2338 cursor = start;
        boolean placedAny = false;

        for (int step = 1; step <= length; step++) {
            class_2338 next = cursor.method_10093(direction);
            // Odd steps move straight out and even steps also rise one, so length 3 places logs at
            // start+d, start+2d+up and start+3d+up.
            if (step % 2 == 0) {
                next = next.method_10084();
            }
            boolean placed = method_27402(level, setter, random, next, config,
                    state -> state.method_47968(class_2465.field_11459, direction.method_10166()));
            // Stops at the first log method_27402 reports as not placed, so the branch ends at the
            // last log that was placed.
            if (!placed) {
                break;
            }
            cursor = next;
            placedAny = true;
        }

        // A branch whose first log failed adds no attachment.
        if (placedAny) {
            attachments.add(new class_4647.class_5208(cursor, 0, false));
        }
    }
}
