/*
 * Places larch foliage around each node, choosing the pattern from the node's method_27389 value.
 * Values 1, 3, 4 and any other value give small layers of radius 0 or 1, from one block below to
 * one block above the node. Value 2 adds an apex and a mantle that hangs down the whole foliage
 * height. method_26989 rolls a TreeShape to scale the foliage height, and case 2 reads
 * TreeShape.current() to size the mantle.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2944;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_4648;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;

import org.jetbrains.annotations.NotNull;

public class LarchFoliagePlacer extends class_4647 {

    /**
     * drip_chance is bounded to 0..1; placeLayer compares it with rand.method_43057() after each
     * successful placement.
     */
    public static final MapCodec<LarchFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(i -> method_30411(i)
            .and(Codec.floatRange(0, 1).fieldOf("drip_chance").forGetter(p -> p.dripChance))
            .apply(i, LarchFoliagePlacer::new));

    private final float dripChance;

    public LarchFoliagePlacer(class_6017 radius, class_6017 offset, float dripChance) {
        super(radius, offset);
        this.dripChance = dripChance;
    }

    @NotNull
    @Override
    protected class_4648<?> method_28843() {
        return PlacerTypeRegistry.LARCH_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                                int treeHeight, class_4647.class_5208 node, int foliageHeight, int radius, int offset) {
        var top = node.method_27388();
        switch (node.method_27389()) {
            case 1 -> {
                placeLayer(level, blocks, rand, config, top, 0, 1, true);
                placeLayer(level, blocks, rand, config, top, 1, 1, false);
            }
            case 2 -> {
                placeLayer(level, blocks, rand, config, top, 2, 0, false);
                placeLayer(level, blocks, rand, config, top, 1, 1, false);
                // Mantle down the foliage height; its width follows this tree's shape curve.
                var shape = TreeShape.current();
                int maxSkirt = shape.radius(3, 2, 3);
                for (int dy = 0; dy > -foliageHeight; dy--) {
                    float f = (float) -dy / foliageHeight;
                    // A curve value of 0 gives round(0.8) = 1, and a value of 1 with maxSkirt 3
                    // gives round(3.4) = 3; the min caps skirt at maxSkirt.
                    int skirt = Math.min(maxSkirt, Math.round(0.8f + shape.curve(f) * (maxSkirt - 0.4f)));
                    // dy & 1 is also 1 for negative odd values such as -1 and -3, so every other
                    // row is one block narrower, which gives banded tiers; radius 1 is never
                    // reduced.
                    if ((dy & 1) != 0 && skirt > 1) skirt--;
                    // With foliageHeight 6, f runs 0, 1/6 … 5/6; rows dy 0 to -3 have f below 0.66
                    // and drop rim cells one time in four, while lower rows drop them one time in
                    // six.
                    placeMantle(level, blocks, rand, config, top, dy, skirt, f < 0.66f);
                }
            }
            case 3 -> {
                placeLayer(level, blocks, rand, config, top, -1, 1, false);
                placeLayer(level, blocks, rand, config, top, 0, 1, true);
                placeLayer(level, blocks, rand, config, top, 1, 1, false);
            }
            case 4 -> {
                placeLayer(level, blocks, rand, config, top, 1, 0, false);
                placeLayer(level, blocks, rand, config, top, 0, 1, false);
                placeLayer(level, blocks, rand, config, top, -1, 1, true);
            }
            default -> {
                placeLayer(level, blocks, rand, config, top, 0, 1, false);
                placeLayer(level, blocks, rand, config, top, 1, 0, false);
            }
        }
    }

    private void placeMantle(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                             class_2338 top, int y, int r, boolean square) {
        var pos = new class_2338.class_2339();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                int d2 = dx * dx + dz * dz;
                // r = 1 keeps only d² ≤ 1, which is a five-cell plus; r = 2 keeps (2,1) at 5 but
                // not (2,2) at 8.
                if (d2 > r * r + (r == 1 ? 0 : 1)) continue;
                // leave a ragged rim instead of a square slab
                if (d2 >= r * r && r > 1 && rand.method_43048(square ? 4 : 6) == 0) continue;
                pos.method_25504(top, dx, y, dz);
                method_34359(level, blocks, rand, config, pos);
            }
        }
    }

    private void placeLayer(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                            class_2338 top, int y, int r, boolean square) {
        var pos = new class_2338.class_2339();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                int adx = Math.abs(dx);
                int adz = Math.abs(dz);
                boolean inShape = square ? (adx != r || adz != r || r <= 0) : (adx + adz <= r);
                if (!inShape) continue;
                // The centre is always attempted; every other cell is attempted five times in six.
                if (dx == 0 && dz == 0 || rand.method_43048(6) != 0) {
                    pos.method_25504(top, dx, y, dz);
                    // A drip is tried only when placement succeeds, and it also needs the cell
                    // below to pass class_2944.method_16420 and the cell under that to satisfy
                    // method_26215; it adds one cell directly beneath.
                    if (method_34359(level, blocks, rand, config, pos) && rand.method_43057() < dripChance) {
                        var below = pos.method_10074();
                        if (class_2944.method_16420(level, below) && level.method_16358(below.method_10074(), s -> s.method_26215())) {
                            method_34359(level, blocks, rand, config, below);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int method_26989(class_5819 rand, int treeHeight, class_4643 config) {
        var shape = TreeShape.roll(rand);
        // Example: treeHeight 20 with a crown value of 0.25 gives round(15) = 15; the floor keeps
        // the result at 3 or more.
        return Math.max(3, Math.round(treeHeight * (1.0f - shape.crown(0.15f))));
    }

    @Override
    protected boolean method_23451(class_5819 rand, int dx, int y, int dz, int r, boolean giant) {
        return false;
    }
}
