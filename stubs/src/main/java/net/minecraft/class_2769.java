package net.minecraft;

import java.util.List;
import java.util.function.Function;

/** Stand-in for Minecraft's Property: a named state property with its allowed values and their names. */
public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;
    private final Function<T, String> names;

    public class_2769(String name, List<T> values, Function<T, String> names) {
        this.name = name;
        this.values = values;
        this.names = names;
    }

    public String method_11899() {
        return name;
    }

    public List<T> method_11898() {
        return values;
    }

    public String method_11901(T value) {
        return names.apply(value);
    }

    @Override
    public String toString() {
        // Prints only the name, while Minecraft's Property prints its name, type and values.
        return name;
    }
}
