package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's TreeFeature: where a tree may grow, and the host side that grows one into a world. */
public final class class_2944 {
    private static final int MAX_DISTANCE = 7;

    private class_2944() {
    }

    /** Air or leaves: the blocks a tree may grow into. */
    public static boolean method_16420(class_3746 world, class_2338 pos) {
        return world.method_16358(pos, state -> state.method_26215() || state.method_26164(class_3481.field_15503));
    }

    /**
     * Grows a tree at origin: draws the trunk height, then the foliage height (which may roll the tree's shape the
     * trunk placers read) and radius, places the trunk, foliage at each node, runs the decorators and finally sets
     * each leaf's distance to the nearest log (7 when none is within 6). Every block the trunk placer sets, the dirt
     * under it included, counts among the logs the decorators get. Tells whether any was placed.
     */
    public static boolean grow(class_1936 world, class_5819 random, class_2338 origin, class_4643 config) {
        // There is no room check here, so this grows regardless; Minecraft's TreeFeature gives up
        // when the tree would leave the world's height or the space it needs is blocked.
        Set<class_2338> logs = new LinkedHashSet<>();
        Set<class_2338> leaves = new LinkedHashSet<>();
        int height = config.field_24136.method_26993(random);
        int foliageHeight = config.field_24135.method_26989(random, height, config);
        int radius = config.field_24135.method_23452(random, height);
        List<class_4647.class_5208> nodes = config.field_24136.method_26991(world,
                (pos, state) -> set(world, logs, pos, state), random, height, origin, config);
        for (class_4647.class_5208 node : nodes) {
            config.field_24135.method_27385(world, (pos, state) -> set(world, leaves, pos, state), random, config,
                    height, node, foliageHeight, radius);
        }
        class_4662.class_7402 generator = new class_4662.class_7402(world, (pos, state) -> world.method_8652(pos, state, 19),
                random, new ArrayList<>(logs));
        config.field_21290.forEach(decorator -> decorator.method_23469(generator));

        Map<class_2338, Integer> distances = new HashMap<>();
        leaves.forEach(pos -> setDistance(world, pos, MAX_DISTANCE));
        logs.forEach(pos -> distances.put(pos, 0));
        Deque<class_2338> queue = new ArrayDeque<>(logs);
        while (!queue.isEmpty()) {
            class_2338 pos = queue.poll();
            int distance = distances.get(pos) + 1;
            for (class_2350 direction : class_2350.values()) {
                class_2338 side = pos.method_10093(direction);
                if (distance < MAX_DISTANCE && !distances.containsKey(side) && setDistance(world, side, distance)) {
                    distances.put(side, distance);
                    queue.add(side);
                }
            }
        }
        return !logs.isEmpty();
    }

    private static void set(class_1936 world, Set<class_2338> positions, class_2338 pos, class_2680 state) {
        positions.add(pos.method_10062());
        world.method_8652(pos, state, 19);
    }

    private static boolean setDistance(class_1936 world, class_2338 pos, int distance) {
        class_2680 state = world.method_8320(pos);
        return state.method_28498(class_2741.field_12541) && world.method_8652(pos, state.method_11657(class_2741.field_12541, distance), 19);
    }
}
