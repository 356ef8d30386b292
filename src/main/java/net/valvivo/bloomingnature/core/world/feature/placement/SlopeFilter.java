/*
 * Keeps a placement position only when the terrain slope around it falls within [minRise,
 * maxRise]. Heights are read from the context REACH blocks to either side along x and along z, and
 * the steeper of the two differences is scaled into a whole rise value.
 */
package net.valvivo.bloomingnature.core.world.feature.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6661;
import net.minecraft.class_6798;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;

import org.jetbrains.annotations.NotNull;

public class SlopeFilter extends class_6661 {
    public static final MapCodec<SlopeFilter> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(0, 64).fieldOf("min_rise").forGetter(filter -> filter.minRise),
            Codec.intRange(0, 64).fieldOf("max_rise").forGetter(filter -> filter.maxRise)
    ).apply(instance, SlopeFilter::new));

    /**
     * This is the sampling distance on each side, so each difference spans 2 × REACH = 6 blocks.
     */
    private static final int REACH = 3;

    private final int minRise;
    private final int maxRise;

    public SlopeFilter(int minRise, int maxRise) {
        this.minRise = minRise;
        this.maxRise = maxRise;
    }

    @Override
    protected boolean method_38918(class_5444 context, class_5819 random, class_2338 pos) {
        var alongX = Math.abs(height(context, pos.method_10263() + REACH, pos.method_10260())
                - height(context, pos.method_10263() - REACH, pos.method_10260()));

        var alongZ = Math.abs(height(context, pos.method_10263(), pos.method_10260() + REACH)
                - height(context, pos.method_10263(), pos.method_10260() - REACH));

        // Example: a 3-block difference gives round(3 × 4 / 6) = 2, a 1-block difference gives
        // round(0.667) = 1, and flat ground gives 0; if minRise exceeds maxRise, no position
        // passes.
        var rise = Math.round(Math.max(alongX, alongZ) * 4f / (REACH * 2));
        return rise >= minRise && rise <= maxRise;
    }

    private static int height(class_5444 context, int x, int z) {
        // All four samples use the same heightmap type, field_13194, so the differences compare
        // like with like.
        return context.method_30460(class_2902.class_2903.field_13194, x, z);
    }

    @Override
    public @NotNull class_6798<?> method_39615() {
        return PlacerTypeRegistry.SLOPE_FILTER.get();
    }
}
