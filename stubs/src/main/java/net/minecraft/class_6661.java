package net.minecraft;

import java.util.stream.Stream;

/** Stand-in for Minecraft's AbstractConditionalPlacementModifier: keeps the position or drops it. */
public abstract class class_6661 extends class_6797 {
    @Override
    public final Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        return method_38918(context, random, pos) ? Stream.of(pos) : Stream.empty();
    }

    protected abstract boolean method_38918(class_5444 context, class_5819 random, class_2338 pos);
}
