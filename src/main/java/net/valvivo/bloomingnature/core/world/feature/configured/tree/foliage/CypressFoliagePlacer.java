/*
 * Foliage placer that builds a narrow, spindle-shaped crown around the attachment centre. It lays
 * a one-block spire down from topOffset, then walks the remaining layers down to -foliageHeight.
 * Each layer gets a centre block and a radius-1 plus, and a band in the lower part widens into a
 * 3x3 square with radius-2 arms and random knobs. The foliage height comes from the trunk height
 * through method_26989. Every block goes through place, which offsets one shared mutable position
 * from the centre.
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

public class CypressFoliagePlacer extends class_4647 {

    /**
     * Adds a trunk_height int provider, limited to 0–24, to the common radius and offset fields.
     */
    public static final MapCodec<CypressFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(i -> method_30411(i)
            .and(class_6017.method_35004(0, 24).fieldOf("trunk_height").forGetter(p -> p.trunkHeight))
            .apply(i, CypressFoliagePlacer::new));

    private final class_6017 trunkHeight;

    public CypressFoliagePlacer(class_6017 layerRadius, class_6017 layerOffset, class_6017 trunkHeight) {
        super(layerRadius, layerOffset);
        this.trunkHeight = trunkHeight;
    }

    @NotNull
    protected class_4648<?> method_28843() {
        return PlacerTypeRegistry.CYPRESS_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(class_3746 level, class_4647.class_8179 setter, class_5819 random, class_4643 config, int trunkHeight, class_4647.class_5208 attachment, int foliageHeight, int radius, int topOffset) {
        class_2338 top = attachment.method_27388();
        class_2338.class_2339 pos = new class_2338.class_2339();

        // Thin single-block spire at the very top
        int spire = 1 + random.method_43048(3);
        // spire is 1–3 blocks; with topOffset 0 and spire 2, y 0 and -1 get single blocks and
        // columnTop becomes -2.
        int columnTop = topOffset - spire;
        for (int y = topOffset; y > columnTop; y--) {
            place(level, setter, random, config, top, pos, 0, y, 0);
        }

        int bottom = -foliageHeight;
        // span normalises progress and is floored at 1, so the division stays defined when
        // columnTop is at or below bottom; belly is the layer radius, at least 1.
        int span = Math.max(1, columnTop - bottom);
        int belly = Math.max(1, radius);

        for (int y = columnTop; y >= bottom; y--) {
            // progress runs from 0 at columnTop to 1 at bottom; with columnTop -2, bottom -10 and
            // span 8, y -7 gives 0.625.
            float progress = (float) (columnTop - y) / span;

            place(level, setter, random, config, top, pos, 0, y, 0);
            placeCross(level, setter, random, config, top, pos, y, 1);

            // The top 15% of the layers keep only the centre and the radius-1 plus, which gives
            // the pointed tip.
            if (progress < 0.15F) {
                continue;
            }
            // Progress strictly between 0.62 and 0.93 forms the widest band, and only when the
            // radius is at least 2; in the example above that is y -7 to -9, since y -10 reaches
            // 1.0.
            if (progress > 0.62F && progress < 0.93F && belly >= 2) {
                for (int dx = -1; dx <= 1; dx += 2) {
                    for (int dz = -1; dz <= 1; dz += 2) {
                        place(level, setter, random, config, top, pos, dx, y, dz);
                    }
                }
                placeCross(level, setter, random, config, top, pos, y, 2);
                for (int side = -1; side <= 1; side += 2) {
                    for (int across = -1; across <= 1; across += 2) {
                        // Each of the eight knob cells at (±2, ±1) and (±1, ±2) is filled with
                        // chance 1/3.
                        if (random.method_43048(3) == 0) {
                            place(level, setter, random, config, top, pos, 2 * side, y, across);
                        }
                        if (random.method_43048(3) == 0) {
                            place(level, setter, random, config, top, pos, across, y, 2 * side);
                        }
                    }
                }
            } else {
                // Outside the band each diagonal corner is filled with chance 1/2, and a layer
                // also gets one diagonal block one layer higher with chance 1/5.
                for (int dx = -1; dx <= 1; dx += 2) {
                    for (int dz = -1; dz <= 1; dz += 2) {
                        if (random.method_43056()) {
                            place(level, setter, random, config, top, pos, dx, y, dz);
                        }
                    }
                }
                if (random.method_43048(5) == 0) {
                    place(level, setter, random, config, top, pos,
                            random.method_43056() ? 1 : -1, y + 1, random.method_43056() ? 1 : -1);
                }
            }
        }
    }

    private void placeCross(class_3746 level, class_4647.class_8179 setter, class_5819 random, class_4643 config, class_2338 top, class_2338.class_2339 pos, int y, int distance) {
        place(level, setter, random, config, top, pos, distance, y, 0);
        place(level, setter, random, config, top, pos, -distance, y, 0);
        place(level, setter, random, config, top, pos, 0, y, distance);
        place(level, setter, random, config, top, pos, 0, y, -distance);
    }

    private void place(class_3746 level, class_4647.class_8179 setter, class_5819 random, class_4643 config, class_2338 top, class_2338.class_2339 pos, int dx, int dy, int dz) {
        // Sets the caller's shared mutable position to the centre plus the offsets before placing,
        // so every call overwrites the previous one.
        pos.method_25504(top, dx, dy, dz);
        method_34359(level, setter, random, config, pos);
    }

    @Override
    public int method_26989(class_5819 random, int trunkHeight, class_4643 config) {
        // Foliage height is 72% of the trunk, rounded, and at least 6; trunk 12 gives 9 and trunk
        // 7 gives 6.
        return Math.max(6, Math.round(trunkHeight * 0.72F));
    }

    @Override
    protected boolean method_23451(class_5819 random, int dx, int y, int dz, int radius, boolean doubleTrunk) {
        return false;
    }
}
