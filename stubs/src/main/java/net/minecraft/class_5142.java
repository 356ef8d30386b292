package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's TrunkPlacerType: holds the codec of one kind of trunk placer. */
public class class_5142<P extends class_5141> {
    private final MapCodec<P> codec;

    public class_5142(MapCodec<P> codec) {
        this.codec = codec;
    }

    public MapCodec<P> method_28908() {
        return codec;
    }
}
