/*
 * Builds a rounded oak cluster at each node from the four discs in LAYERS, sized from the base
 * radius plus the node's method_27389 value, and adds a small solid peak disc when the cluster is
 * wide. The centre is shifted by offset before any disc is placed. Each disc thins its rim at its
 * own drop rate. The foliage height reported to the caller is always 3, whatever the tree height
 * or random state.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage;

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

import org.jetbrains.annotations.NotNull;

public class OakFoliagePlacer extends class_4647 {

    public static final MapCodec<OakFoliagePlacer> CODEC =
            RecordCodecBuilder.mapCodec(instance -> method_30411(instance).apply(instance, OakFoliagePlacer::new));

    private static final int FOLIAGE_HEIGHT = 3;
    private static final int TOP_CLUSTER_RADIUS = 3;

    /**
     * Each entry is the dy from top, the change to the cluster radius, and the chance of dropping a
     * rim cell; lower discs lose more of their rim.
     */
    private static final Layer[] LAYERS = {
            new Layer(1, -1, 0.1f),
            new Layer(0, 0, 0.25f),
            new Layer(-1, 0, 0.3f),
            new Layer(-2, -1, 0.5f),
    };

    public OakFoliagePlacer(class_6017 radius, class_6017 offset) {
        super(radius, offset);
    }

    @NotNull
    @Override
    protected class_4648<?> method_28843() {
        return PlacerTypeRegistry.OAK_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(@NotNull class_3746 level, @NotNull class_4647.class_8179 blocks,
                                @NotNull class_5819 rand, @NotNull class_4643 config,
                                int treeHeight, @NotNull class_4647.class_5208 node,
                                int foliageHeight, int radius, int offset) {
        // Example: radius 2 and method_27389 1 give clusterRadius 3, so discs of radius 2, 3, 3
        // and 2 sit at dy 1, 0, -1 and -2, and the check below adds a radius 1 disc at dy 2. The
        // max keeps the radius at least 1 when the sum is 0 or less.
        int clusterRadius = Math.max(1, radius + node.method_27389()); // tip cluster: widen with the branch
        var top = node.method_27388().method_10086(offset);

        for (var layer : LAYERS) {
            placeDisc(level, blocks, rand, config, top, layer.dy(), clusterRadius + layer.radiusDelta(), layer.dropChance());
        }
        // Peak: wide clusters get a narrower disc two blocks above the centre.
        if (clusterRadius >= TOP_CLUSTER_RADIUS) {
            placeDisc(level, blocks, rand, config, top, 2, clusterRadius - 2, 0f);
        }
    }

    private void placeDisc(class_3746 level, class_4647.class_8179 blocks, class_5819 rand, class_4643 config,
                           class_2338 top, int dy, int radius, float dropChance) {
        // A negative radius places nothing; radius 0 places only the centre, since 0 is within
        // both outer and inner.
        if (radius < 0) {
            return;
        }

        var pos = new class_2338.class_2339();
        // The half-block margins round the circle. At radius 2, outer is 6.25 and inner is 2.25,
        // so (2,1) at 5 is a rim cell that may drop, (2,2) at 8 is left out, and (1,1) at 2 is
        // interior and always placed.
        float outer = (radius + 0.5f) * (radius + 0.5f);
        float inner = (radius - 0.5f) * (radius - 0.5f);

        for (int dx = -radius; dx <= radius; dx++) {
            float dx2 = dx * dx;

            for (int dz = -radius; dz <= radius; dz++) {
                float dz2 = dz * dz;

                if (dx2 + dz2 > outer) {
                    continue;
                }
                if (dx2 + dz2 > inner && rand.method_43057() < dropChance) {
                    continue;
                }

                pos.method_25504(top, dx, dy, dz);
                method_34359(level, blocks, rand, config, pos);
            }
        }
    }


    @Override
    public int method_26989(@NotNull class_5819 rand, int treeHeight, @NotNull class_4643 config) {
        return FOLIAGE_HEIGHT;
    }

    @Override
    protected boolean method_23451(@NotNull class_5819 rand, int localX, int localY, int localZ,
                                        int radius, boolean top) {
        return false;
    }

    private record Layer(int dy, int radiusDelta, float dropChance) {
    }
}
