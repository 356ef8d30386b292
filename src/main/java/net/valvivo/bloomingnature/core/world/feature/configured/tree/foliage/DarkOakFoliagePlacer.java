/*
 * Foliage placer that stacks flat, roughly round leaf plates around each attachment. method_26989
 * rolls a fresh TreeShape and returns a fixed height of 4. generate then reads that shape through
 * TreeShape.current to size the plates, so the roll must come first on the same thread; otherwise
 * the previous tree's shape, or NEUTRAL, is used. Attachments whose method_27389 value is 0 get a
 * six-layer crown, and the rest get five layers.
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
import net.valvivo.bloomingnature.core.world.feature.configured.tree.TreeShape;

import org.jetbrains.annotations.NotNull;

public class DarkOakFoliagePlacer extends class_4647 {

    public static final MapCodec<DarkOakFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(i -> method_30411(i).apply(i, DarkOakFoliagePlacer::new));

    /**
     * Caps |dx| + |dz| + |y| for any leaf, measured from the attachment centre.
     */
    private static final int MAX_DISTANCE = 6;

    public DarkOakFoliagePlacer(class_6017 radius, class_6017 offset) {
        super(radius, offset);
    }

    @NotNull
    protected class_4648<?> method_28843() {
        return PlacerTypeRegistry.DARK_OAK_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(class_3746 level, class_4647.class_8179 setter, class_5819 random, class_4643 config, int maxFreeTreeHeight, class_4647.class_5208 attachment, int foliageHeight, int radius, int offset) {
        class_2338 center = attachment.method_27388();
        boolean crown = attachment.method_27389() == 0;
        // The base radius plus the shape's delta, clamped to 2–4; base 3 with delta -1 gives 2.
        int plate = TreeShape.current().radius(radius, 2, 4);

        if (crown) {
            // The crown adds one more, still at most 4, and spans layers -2 to 3; a plate of 2
            // becomes 3, so its top layer has radius 1.
            plate = Math.min(4, plate + 1);
            placePlate(level, setter, random, config, center, -2, plate - 1, true);
            placePlate(level, setter, random, config, center, -1, plate, true);
            placePlate(level, setter, random, config, center, 0, plate, false);
            placePlate(level, setter, random, config, center, 1, plate, false);
            placePlate(level, setter, random, config, center, 2, plate - 1, true);
            placePlate(level, setter, random, config, center, 3, plate - 2, true);
            return;
        }

        // Other attachments start one layer higher, and with plate 2 their top layer has radius 0,
        // which placePlate skips.
        placePlate(level, setter, random, config, center, -1, plate - 1, true);
        placePlate(level, setter, random, config, center, 0, plate, false);
        placePlate(level, setter, random, config, center, 1, plate, false);
        placePlate(level, setter, random, config, center, 2, plate - 1, true);
        placePlate(level, setter, random, config, center, 3, plate - 2, true);
    }

    private void placePlate(class_3746 level, class_4647.class_8179 setter, class_5819 random, class_4643 config, class_2338 center, int y, int plateRadius, boolean ragged) {
        if (plateRadius < 1) {
            return;
        }
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int dx = -plateRadius; dx <= plateRadius; dx++) {
            for (int dz = -plateRadius; dz <= plateRadius; dz++) {
                // A cell counts if its squared distance is at most r² + 1, which rounds the
                // corners; for r 3, (3, 1) at 10 stays and (2, 3) at 13 is dropped.
                int distance = dx * dx + dz * dz;
                if (distance > plateRadius * plateRadius + 1 || (Math.abs(dx) + Math.abs(dz) + Math.abs(y)) > MAX_DISTANCE) {
                    continue;
                }
                // Edge blocks are skipped at random to make the outline uneven
                boolean edge = distance >= plateRadius * plateRadius;
                // Ragged layers drop edge cells with chance 1/2, and the two middle layers with
                // chance 1/4.
                if (edge && random.method_43048(ragged ? 2 : 4) == 0) {
                    continue;
                }
                pos.method_25504(center, dx, y, dz);
                // Below the centre, an edge leaf that was placed drips one more block downward
                // with chance 1/8.
                if (method_34359(level, setter, random, config, pos) && y < 0 && edge && random.method_43048(8) == 0) {
                    pos.method_25504(center, dx, y - 1, dz);
                    method_34359(level, setter, random, config, pos);
                }
            }
        }
    }

    // Rolls a new tree shape for this tree before its foliage is placed
    @Override
    public int method_26989(class_5819 random, int height, class_4643 config) {
        TreeShape.roll(random);
        return 4;
    }

    @Override
    protected boolean method_23451(class_5819 random, int dx, int y, int dz, int radius, boolean doubleTrunk) {
        return false;
    }
}
