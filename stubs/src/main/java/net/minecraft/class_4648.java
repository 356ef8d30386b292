package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's FoliagePlacerType: holds the codec of one kind of foliage placer. */
public class class_4648<P extends class_4647> {
    private final MapCodec<P> codec;

    public class_4648(MapCodec<P> codec) {
        this.codec = codec;
    }

    public MapCodec<P> method_28849() {
        return codec;
    }
}
