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

    /**
     * flags are ignored and true always comes back; Minecraft's returns false when nothing changed
     * and sends updates as the flags ask.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos.method_10062(), state);
        return true;
    }

    /** The first free y above the highest block the heightmap counts in the column; y -64 when none does. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = -64;
        for (Map.Entry<class_2338, class_2680> entry : blocks.entrySet()) {
            class_2338 pos = entry.getKey();
            if (pos.method_10263() == x && pos.method_10260() == z && type.method_16402().test(entry.getValue())) {
                top = Math.max(top, pos.method_10264() + 1);
            }
        }
        return top;
    }

    @Override
    public boolean method_16358(class_2338 pos, Predicate<class_2680> predicate) {
        return predicate.test(method_8320(pos));
    }
}
