/*
 * Builds a pine trunk from a column of positions supplied by TreeShape.current(), then adds short
 * horizontal branches on randomly chosen rows between a crown base and three blocks below the top.
 * The codec reads crown_start and max_branch_length on top of the fields from method_28904, and
 * method_26991 uses both with the shared shape. The returned list holds one CROWN entry at the
 * column's top and one BRANCH entry at each branch tip, in placement order.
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

public class PineTrunkPlacer extends class_5141 {
    /**
     * These are passed as the int argument of each class_4647.class_5208 in the returned list,
     * telling the branch tips apart from the single top entry.
     */
    public static final int BRANCH = 0;
    public static final int CROWN = 1;

    /**
     * crown_start is a fraction of freeTreeHeight in [0, 1], and max_branch_length is limited to
     * 1–4.
     */
    public static final MapCodec<PineTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(i -> method_28904(i)
            .and(Codec.floatRange(0f, 1f).fieldOf("crown_start").forGetter(p -> p.crownStart))
            .and(Codec.intRange(1, 4).fieldOf("max_branch_length").forGetter(p -> p.maxBranchLength))
            .apply(i, PineTrunkPlacer::new));

    private final float crownStart;
    private final int maxBranchLength;

    public PineTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, float crownStart, int maxBranchLength) {
        super(baseHeight, heightRandA, heightRandB);
        this.crownStart = crownStart;
        this.maxBranchLength = maxBranchLength;
    }

    @Override
    protected @NotNull class_5142<?> method_28903() {
        return PlacerTypeRegistry.PINE_TRUNK_PLACER.get();
    }

    @Override
    public @NotNull List<class_4647.class_5208> method_26991(class_3746 level, BiConsumer<class_2338, class_2680> blockSetter, class_5819 random, int freeTreeHeight, class_2338 pos, class_4643 config) {
        // The shape is fetched once, so the same instance serves the column, the lean, the crown
        // base, the chance rolls and the branch lengths.
        var shape = TreeShape.current();
        method_27400(level, blockSetter, random, pos.method_10074(), config);

        int leanY = shape.leanY(freeTreeHeight);

        // The trunk follows shape.column for each height from 0 to freeTreeHeight − 1; at leanY
        // one more call is made at pos.method_10086(i), the unshifted point at that height.
        for (int i = 0; i < freeTreeHeight; i++) {
            method_35375(level, blockSetter, random, shape.column(pos, i, freeTreeHeight), config);
            if (i == leanY) {
                method_35375(level, blockSetter, random, pos.method_10086(i), config);
            }
        }

        var roots = new ArrayList<class_4647.class_5208>();
        roots.add(new class_4647.class_5208(shape.column(pos, freeTreeHeight, freeTreeHeight), CROWN, false));

        // Example: freeTreeHeight 12 with shape.crown(crownStart) returning 0.5 gives crownBase 6
        // and trunkTop 9, so rows 6 to 9 may branch; if crownBase exceeds trunkTop, no branches
        // are made.
        var crownBase = Math.round(freeTreeHeight * shape.crown(crownStart));
        var trunkTop = freeTreeHeight - 3;

        // Holds the previous branch's direction across rows, so a new branch never starts with the
        // direction used just before it.
        class_2350 lastHorizontal = null;

        for (int y = crownBase; y <= trunkTop; y++) {
            if (!shape.chance(random, .55f)) {
                continue;
            }

            // A row gets two branches only when method_43048(5) returns 0.
            var branchCount = random.method_43048(5) == 0 ? 2 : 1;
            var horizontal = class_2350.class_2353.field_11062.method_10183(random);

            for (int branch = 0; branch < branchCount; branch++) {
                if (horizontal == lastHorizontal) {
                    horizontal = horizontal.method_10170();
                }

                // The max(1, …) keeps the random bound positive when maxBranchLength is 1; the
                // proposed length is 2 plus that roll, and shape.sideLength also gets 1 and
                // maxBranchLength + 1.
                var branchLength = shape.sideLength(horizontal, 2 + random.method_43048(Math.max(1, maxBranchLength - 1)), 1, maxBranchLength + 1);
                var pointer = shape.column(pos, y, freeTreeHeight).method_25503();
                // facing is a fresh local so the lambdas capture a value that stays fixed while
                // horizontal is reassigned below.
                var facing = horizontal;

                // Each step moves the pointer one block outward from the column point at row y and
                // places a block whose field_11459 is set from facing.method_10166().
                for (int i = 0; i < branchLength; i++) {
                    pointer.method_10098(facing);
                    method_27402(level, blockSetter, random, pointer, config, state -> state.method_47968(class_2465.field_11459, facing.method_10166()));
                }

                // A branch of length 2 or more may get one extra block at
                // pointer.method_10098(field_11036), still with the horizontal axis, and the tip
                // entry then records that point.
                if (branchLength >= 2 && random.method_43056()) {
                    pointer.method_10098(class_2350.field_11036);
                    method_27402(level, blockSetter, random, pointer, config, state -> state.method_47968(class_2465.field_11459, facing.method_10166()));
                }

                roots.add(new class_4647.class_5208(pointer.method_10062(), BRANCH, false));
                lastHorizontal = horizontal;
                // The second branch of a row starts from method_10153 of the first, and the repeat
                // check above runs again.
                horizontal = horizontal.method_10153();
            }

            // After a row that branched, the next row is skipped, so branch rows are at least two
            // apart; rows that failed the chance are not skipped this way.
            y++;
        }

        return roots;
    }
}
