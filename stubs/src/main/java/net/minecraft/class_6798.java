package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's PlacementModifierType: gives the codec of one kind of placement modifier. */
@FunctionalInterface
public interface class_6798<P extends class_6797> {
    MapCodec<P> codec();
}
