package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's TreeDecoratorType: holds the codec of one kind of tree decorator. */
public class class_4663<P extends class_4662> {
    private final MapCodec<P> codec;

    public class_4663(MapCodec<P> codec) {
        this.codec = codec;
    }

    public MapCodec<P> method_28894() {
        return codec;
    }
}
