package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's Block: its properties and the states they make, one per combination of values. */
public class class_2248 extends class_4970 {
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        this(settings, List.of());
    }

    protected class_2248(class_4970.class_2251 settings, List<class_2769<?>> properties) {
        super(settings);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            values.put(property, property.method_11898().get(0));
        }
        this.defaultState = state(values);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    class_2680 state(Map<class_2769<?>, Comparable<?>> values) {
        // States are made when first asked for, one per distinct value map; Minecraft builds every
        // combination when the block is created.
        return states.computeIfAbsent(Map.copyOf(values), key -> new class_2680(this, new LinkedHashMap<>(values)));
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
