/*
 * Tree decorator that places blocks from a configured provider into air next to the tree's logs.
 * It first scans the log positions for their lowest and highest y to get a start height. It then
 * visits the logs again and fills each open neighbour, optionally skipping vertical logs.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree.decorator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_4651;
import net.minecraft.class_4662;
import net.minecraft.class_4663;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;

import org.jetbrains.annotations.NotNull;

public final class CoverLogsDecorator extends class_4662 {

    /**
     * from_height is a fraction of the log span, limited to 0–1, and branches_only defaults to
     * false when absent.
     */
    public static final MapCodec<CoverLogsDecorator> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            class_4651.field_24937.fieldOf("block_provider").forGetter(d -> d.provider),
            Codec.floatRange(0.0F, 1.0F).fieldOf("from_height").forGetter(d -> d.fromHeight),
            Codec.BOOL.fieldOf("branches_only").orElse(false).forGetter(d -> d.branchesOnly)
    ).apply(i, CoverLogsDecorator::new));

    private final class_4651 provider;
    private final float fromHeight;
    private final boolean branchesOnly;

    public CoverLogsDecorator(class_4651 provider, float fromHeight, boolean branchesOnly) {
        this.provider = provider;
        this.fromHeight = fromHeight;
        this.branchesOnly = branchesOnly;
    }

    @NotNull
    protected class_4663<?> method_28893() {
        return PlacerTypeRegistry.COVER_LOGS_DECORATOR.get();
    }

    @Override
    public void method_23469(class_4662.class_7402 context) {
        // With no logs the bounds below would keep their sentinel values and the height arithmetic
        // would overflow, so the method returns first.
        if (context.method_43321().isEmpty()) {
            return;
        }
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (class_2338 log : context.method_43321()) {
            minY = Math.min(minY, log.method_10264());
            maxY = Math.max(maxY, log.method_10264());
        }
        // Logs spanning y 64 to 74 with fromHeight 0.4 give startY 64 + round(4.0) = 68.
        int startY = minY + Math.round((maxY - minY) * this.fromHeight);

        for (class_2338 log : context.method_43321()) {
            // Logs without an axis or on the Y axis count as vertical trunk pieces
            boolean vertical = context.method_43316().method_16358(log, blockState ->
                    !blockState.method_28498(class_2741.field_12496)
                            || blockState.method_11654(class_2741.field_12496) == class_2350.class_2351.field_11052);
            if (this.branchesOnly && vertical) {
                continue;
            }
            // Vertical logs below startY stay bare, while horizontal logs are covered at any
            // height.
            if (log.method_10264() < startY && context.method_43316().method_16358(log, blockState ->
                    !blockState.method_28498(class_2741.field_12496)
                            || blockState.method_11654(class_2741.field_12496) == class_2350.class_2351.field_11052)) {
                continue;
            }

            for (class_2350 direction : class_2350.values()) {
                // Logs at or below startY get no block hung beneath them.
                if (direction == class_2350.field_11033 && log.method_10264() <= startY) {
                    continue;
                }
                class_2338 target = log.method_10093(direction);
                // Only air positions are filled, so existing blocks are kept, and a cell shared by
                // two logs is filled once because it is no longer air on the second visit.
                if (context.method_43317(target)) {
                    class_2680 state = this.provider.method_23455(context.method_43320(), target);
                    // Blocks with a distance property get distance 1, since each target touches a
                    // log.
                    if (state.method_28498(class_2741.field_12541)) {
                        state = state.method_11657(class_2741.field_12541, 1);
                    }
                    context.method_43318(target, state);
                }
            }
        }
    }
}
