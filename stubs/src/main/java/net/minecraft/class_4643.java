package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/** Stand-in for Minecraft's TreeFeatureConfig: the blocks, placers and decorators of a tree. */
public class class_4643 {
    /**
     * Minecraft's codec also reads dirt_provider, minimum_size, root_placer, ignore_vines and
     * force_dirt, which this stub neither reads nor keeps.
     */
    public static final Codec<class_4643> field_24921 = RecordCodecBuilder.<class_4643>mapCodec(instance -> instance.group(
            class_4651.field_24937.fieldOf("trunk_provider").forGetter(config -> config.field_21288),
            class_5141.field_24972.fieldOf("trunk_placer").forGetter(config -> config.field_24136),
            class_4651.field_24937.fieldOf("foliage_provider").forGetter(config -> config.field_29280)
    ).and(class_4647.field_24931.fieldOf("foliage_placer").forGetter(config -> config.field_24135))
            .and(class_4662.field_24962.listOf().fieldOf("decorators").forGetter(config -> config.field_21290))
            .apply(instance, class_4643::new)).codec();

    public final class_4651 field_21288;
    public final class_5141 field_24136;
    public final class_4651 field_29280;
    public final class_4647 field_24135;
    public final List<class_4662> field_21290;

    public class_4643(class_4651 trunkProvider, class_5141 trunkPlacer, class_4651 foliageProvider, class_4647 foliagePlacer,
                      List<class_4662> decorators) {
        this.field_21288 = trunkProvider;
        this.field_24136 = trunkPlacer;
        this.field_29280 = foliageProvider;
        this.field_24135 = foliagePlacer;
        this.field_21290 = decorators;
    }
}
