/*
 * Places pine foliage around each node. A node whose method_27389 value is 1 gets a five-row crown
 * sized from the foliage radius and a TreeShape; any other node gets a three-row tuft of radius 1,
 * 2 and 1. placeLayer builds each row as a diamond or a disc whose rim may be thinned at random.
 * method_26989 rolls a TreeShape and shortens the tree height by the crown fraction taken from
 * crown_start, never returning less than 3.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_4648;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;

import org.jetbrains.annotations.NotNull;

public class PineFoliagePlacer extends class_4647 {

    /**
     * crown_start is bounded to 0..1 and is used only when shape.crown computes the foliage
     * height.
     */
    public static final MapCodec<PineFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(i -> method_30411(i)
            .and(Codec.floatRange(0, 1).fieldOf("crown_start").forGetter(p -> p.crownStart))
            .apply(i, PineFoliagePlacer::new));

    private final float crownStart;

    public PineFoliagePlacer(class_6017 radius, class_6017 offset, float crownStart) {
        super(radius, offset);
        this.crownStart = crownStart;
    }

    @NotNull
    @Override
    protected class_4648<?> method_28843() {
        return PlacerTypeRegistry.PINE_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                                int treeHeight, class_4647.class_5208 node, int foliageHeight, int radius, int offset) {
        var top = node.method_27388();
        if (node.method_27389() == 1) {
            // Crown: five layers whose radius comes from the foliage radius scaled by the tree's shape.
            var shape = TreeShape.current();
            int crownRadius = shape.radius(radius, 2, 3);
            placeLayer(level, blocks, rand, config, top, -3, crownRadius - 1, true); // tapered skirt
            placeLayer(level, blocks, rand, config, top, -2, crownRadius, true);     // widest
            placeLayer(level, blocks, rand, config, top, -1, crownRadius, false);    // long straight belly
            placeLayer(level, blocks, rand, config, top, 0, crownRadius, true);      // top of the belly
            placeLayer(level, blocks, rand, config, top, 1, crownRadius - 1, true);  // short neck
        } else {
            // In this tuft, the radius 2 middle row keeps d² ≤ 5 and thins its rim, and the radius
            // 1 rows are a plus with each diagonal added half the time.
            placeLayer(level, blocks, rand, config, top, -1, 1, true);
            placeLayer(level, blocks, rand, config, top, 0, 2, true);
            placeLayer(level, blocks, rand, config, top, 1, 1, true);
        }
    }

    private void placeLayer(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                            class_2338 top, int y, int r, boolean round) {
        var pos = new class_2338.class_2339();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                int d2 = dx * dx + dz * dz;
                // At radius 0 or 1 the row is the diamond |dx|+|dz| ≤ r, plus each diagonal with
                // d² = 2 on a coin flip at r = 1. Larger radii keep d² ≤ r² + 1, so r = 3 keeps
                // (3,1) at 10 but not (3,2) at 13.
                boolean inDisc = r <= 1
                        ? Math.abs(dx) + Math.abs(dz) <= r || (d2 == 2 && rand.method_43056())
                        : d2 <= r * r + 1;
                if (!inDisc) continue;
                // layers up to radius 1 stay solid; bigger layers thin the rim into a ragged outline
                if (round && r > 1 && d2 >= r * r && rand.method_43048(3) == 0) continue;
                pos.method_25504(top, dx, y, dz);
                method_34359(level, blocks, rand, config, pos);
            }
        }
    }

    @Override
    public int method_26989(class_5819 rand, int treeHeight, class_4643 config) {
        var shape = TreeShape.roll(rand);
        // Example: treeHeight 16 with a crown value of 0.5 gives round(8) = 8.
        return Math.max(3, Math.round(treeHeight * (1.0f - shape.crown(crownStart))));
    }

    @Override
    protected boolean method_23451(class_5819 rand, int dx, int y, int dz, int r, boolean giant) {
        return false;
    }
}
