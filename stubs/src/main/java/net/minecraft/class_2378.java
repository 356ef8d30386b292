package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's Registry: values kept under their ids, in registration order. */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final String name;

    public class_2378(String name) {
        this.name = name;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    /**
     * An unknown id gives null here, whereas Minecraft's defaulted registries, the block registry
     * among them, give their default entry.
     */
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    /** Decodes an id string into the entry registered under it. */
    public Codec<T> method_39673() {
        return Codec.STRING.then(id -> byId.containsKey(class_2960.method_60654(id))
                ? DataResult.success(byId.get(class_2960.method_60654(id))) : DataResult.error("Unknown registry key in " + name + ": " + id));
    }

    public Set<class_2960> method_10235() {
        return byId.keySet();
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
