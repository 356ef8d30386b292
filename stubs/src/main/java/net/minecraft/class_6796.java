package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

/** Stand-in for Minecraft's PlacedFeature: a tree and the placement modifiers that choose where it grows. */
public record class_6796(class_4643 comp_334, List<class_6797> comp_335) {
    /** Passes the origin through each modifier in turn and grows the tree at every position left; tells whether any grew. */
    public boolean method_39648(class_5444 context, class_5819 random, class_2338 origin) {
        Stream<class_2338> positions = Stream.of(origin);
        for (class_6797 modifier : comp_335) {
            positions = positions.flatMap(pos -> modifier.method_14452(context, random, pos));
        }
        boolean grew = false;
        // All positions are drawn before any growing; Minecraft interleaves them, changing the
        // random order.
        for (class_2338 pos : positions.toList()) {
            grew |= class_2944.grow(context.method_34383(), random, pos, comp_334);
        }
        return grew;
    }
}
