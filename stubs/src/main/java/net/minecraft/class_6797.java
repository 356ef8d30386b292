package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

/** Stand-in for Minecraft's PlacementModifier: turns a position into the positions a feature goes to. */
public abstract class class_6797 {
    public static final Codec<class_6797> field_35736 = class_7923.field_41148.method_39673()
            .dispatch(class_6797::method_39615, class_6798::codec);

    public abstract Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos);

    public abstract class_6798<?> method_39615();
}
