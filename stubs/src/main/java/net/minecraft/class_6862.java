package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Minecraft's TagKey: a named tag that here holds its own members. */
public final class class_6862<T> {
    private final class_2960 id;
    private final Set<Object> members = new HashSet<>();

    private class_6862(class_2960 id) {
        this.id = id;
    }

    static <T> class_6862<T> of(String path) {
        return new class_6862<>(class_2960.method_60655("minecraft", path));
    }

    /** Adds members: the values themselves, or their keys for tags matched by key. */
    void add(Object... values) {
        members.addAll(Set.of(values));
    }

    boolean contains(Object value) {
        return members.contains(value);
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
