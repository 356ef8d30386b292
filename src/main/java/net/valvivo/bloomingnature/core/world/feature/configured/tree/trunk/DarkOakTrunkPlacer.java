/*
 * Builds a 2×2 log trunk freeTreeHeight tall, adds scattered single logs against its four faces,
 * then radiates several rising branches from near the top and returns the attachment entries for
 * the crown. Each attachment pairs a position with a CROWN or BRANCH tag. TreeShape.current()
 * supplies the shape state that adjusts the branch count through density and clamps each branch's
 * reach for its facing. placeBranch walks a stepped path out from a trunk column and returns the
 * last position, which becomes that branch's attachment.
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

/** Thick 2×2 trunk with a wide branchCount-armed crown. */
public class DarkOakTrunkPlacer extends class_5141 {

    /**
     * Integer tags passed as the second argument of each attachment entry: CROWN goes only on the
     * trunk-top entry, BRANCH on every branch tip.
     */
    public static final int CROWN = 0;
    public static final int BRANCH = 1;

    /**
     * Adds branch_count (1 to 8) and branch_length (2 to 8) to the height fields read by
     * method_28904; the order of the fields must match the constructor's parameter order.
     */
    public static final MapCodec<DarkOakTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(
            instance -> method_28904(instance).and(
                    Codec.intRange(1, 8).fieldOf("branch_count").forGetter(placer -> placer.branchCount)
            ).and(Codec.intRange(2, 8).fieldOf("branch_length").forGetter(placer -> placer.branchLength))
                    .apply(instance, DarkOakTrunkPlacer::new)
    );

    private final int branchCount;
    private final int branchLength;

    public DarkOakTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, int branchCount, int branchLength) {
        super(baseHeight, heightRandA, heightRandB);
        this.branchCount = branchCount;
        this.branchLength = branchLength;
    }

    @Override
    protected @NotNull class_5142<?> method_28903() {
        return PlacerTypeRegistry.DARK_OAK_TRUNK_PLACER.get();
    }

    @Override
    public @NotNull List<class_4647.class_5208> method_26991(class_3746 level, BiConsumer<class_2338, class_2680> blockSetter,
                                                             class_5819 random, int freeTreeHeight, class_2338 pos, class_4643 config) {
        // Read once per call, so the branch count and every branch reach below use the same shape.
        TreeShape shape = TreeShape.current();

        // Each of the four columns (dx, dz in 0..1) gets method_27400 one block below the base and
        // logs from y 0 up to freeTreeHeight - 1.
        for (int dx = 0; dx < 2; dx++) {
            for (int dz = 0; dz < 2; dz++) {
                method_27400(level, blockSetter, random, pos.method_10069(dx, -1, dz), config);
                for (int y = 0; y < freeTreeHeight; y++) {
                    method_35375(level, blockSetter, random, pos.method_10069(dx, y, dz), config);
                }
            }
        }
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            for (int side = 0; side < 2; side++) {
                if (random.method_43048(3) == 0) {
                    // For an X-axis direction the x offset is fixed to that face and side picks z,
                    // and the reverse for Z, so each face has two candidate spots, each taken on a
                    // 1-in-3 roll; e.g. a +X direction with side 1 gives corner (1,0,1) and a log
                    // at (2,0,1).
                    class_2338 root = corner(pos, direction, side).method_10093(direction);
                    method_27402(level, blockSetter, random, root, config,
                            state -> state.method_47968(class_2465.field_11459, direction.method_10166()));
                }
            }
        }

        List<class_4647.class_5208> attachments = new ArrayList<>();
        attachments.add(new class_4647.class_5208(pos.method_10086(freeTreeHeight), CROWN, true));

        // Density above 1.15 adds one branch, below 0.85 removes one, and the result is never
        // under 2; e.g. branchCount 2 with density 0.8 still gives 2.
        int count = Math.max(2, branchCount + (shape.density() > 1.15F ? 1 : shape.density() < 0.85F ? -1 : 0));
        float start = random.method_43057() * (float) (Math.PI * 2);
        for (int n = 0; n < count; n++) {
            // Branches are spread evenly around the trunk from a random start, then each is
            // jittered by up to ±0.3 radians; with count 4 the spacing is a quarter turn.
            float angle = start + n * (float) (Math.PI * 2) / count + (random.method_43057() - 0.5f) * 0.6f;
            // The angle is turned into degrees (57.2957795 per radian) and shifted by 90 before
            // method_10150 picks the facing that sideLength is clamped against.
            class_2350 facing = class_2350.method_10150(angle * 57.2957795f - 90.0f);
            // The base reach is branchLength or one less, passed with the bounds 2 and
            // branchLength + 1.
            int reach = shape.sideLength(facing, branchLength - random.method_43048(2), 2, branchLength + 1);
            // Branch height ranges from freeTreeHeight - 6 to freeTreeHeight - 2.
            int y = freeTreeHeight - 2 - random.method_43048(5);
            // Starts the branch from whichever trunk column lies on the side its angle points to:
            // positive cosine picks x 1, positive sine picks z 1.
            class_2338 origin = pos.method_10069(class_3532.method_15362(angle) > 0 ? 1 : 0, y,
                    class_3532.method_15374(angle) > 0 ? 1 : 0);
            class_2338 tip = placeBranch(level, blockSetter, random, config, origin, angle, reach, 1 + random.method_43048(3));
            attachments.add(new class_4647.class_5208(tip, BRANCH, false));
        }

        return attachments;
    }

    private static class_2338 corner(class_2338 pos, class_2350 direction, int side) {
        int x = direction.method_10166() == class_2350.class_2351.field_11048 ? (direction.method_10148() > 0 ? 1 : 0) : side;
        int z = direction.method_10166() == class_2350.class_2351.field_11051 ? (direction.method_10165() > 0 ? 1 : 0) : side;
        return pos.method_10069(x, 0, z);
    }

    /** Walks a rising diagonal polyline to (reach, rise) and returns its tip; each tile faces its step axis. */
    private class_2338 placeBranch(class_3746 level, BiConsumer<class_2338, class_2680> blockSetter, class_5819 random,
                                   class_4643 config, class_2338 origin, float angle, int reach, int rise) {
        // Each step targets the rounded point (dirX·step, rise·step/reach, dirZ·step) and moves
        // there one axis at a time, X first, then Z, then Y, placing one log per move so that
        // consecutive logs share a face; e.g. angle 0, reach 3, rise 2 places logs at (1,0,0),
        // (1,1,0), (2,1,0), (3,1,0) and (3,2,0). If reach is 0 or less, nothing is placed and
        // origin is returned.
        float dirX = class_3532.method_15362(angle);
        float dirZ = class_3532.method_15374(angle);
        class_2338.class_2339 cursor = origin.method_25503();
        int lastX = 0;
        int lastY = 0;
        int lastZ = 0;
        for (int step = 1; step <= reach; step++) {
            float t = (float) step / reach;
            int x = Math.round(dirX * step);
            int y = Math.round(rise * t);
            int z = Math.round(dirZ * step);
            while (lastX != x || lastY != y || lastZ != z) {
                class_2350.class_2351 axis;
                if (lastX != x) {
                    lastX += Integer.signum(x - lastX);
                    axis = class_2350.class_2351.field_11048;
                } else if (lastZ != z) {
                    lastZ += Integer.signum(z - lastZ);
                    axis = class_2350.class_2351.field_11051;
                } else {
                    lastY += Integer.signum(y - lastY);
                    axis = class_2350.class_2351.field_11052;
                }
                cursor.method_25504(origin, lastX, lastY, lastZ);
                // Copied into a local so the lambda captures a value that does not change on later
                // moves.
                class_2350.class_2351 logAxis = axis;
                method_27402(level, blockSetter, random, cursor, config,
                        state -> state.method_47968(class_2465.field_11459, logAxis));
            }
        }
        return cursor.method_10062();
    }
}
