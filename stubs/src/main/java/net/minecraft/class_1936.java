package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for Minecraft's WorldAccess: a map-backed world in which every unset position is air. */
public class class_1936 implements class_3746 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos.method_10062(), state);
        return true;
    }

    @Override
    public boolean method_16358(class_2338 pos, Predicate<class_2680> predicate) {
        return predicate.test(method_8320(pos));
    }
}
