package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Stand-in for Minecraft's BlockState: a block with one value for each of its properties. */
public final class class_2680 {
    /** Decodes {"Name": block id, "Properties": {name: value name}}; an unknown property or value fails. */
    public static final Codec<class_2680> field_24734 = json -> {
        // Loading class_2246 registers the vanilla blocks, as the game's bootstrap does before anything is decoded.
        Objects.requireNonNull(class_2246.field_10124);
        return class_7923.field_41175.method_39673().fieldOf("Name").codec().parse(json).flatMap(block -> {
            class_2680 state = block.method_9564();
            JsonObject properties = json.getAsJsonObject().getAsJsonObject("Properties");
            for (Map.Entry<String, JsonElement> entry : properties == null ? Map.<String, JsonElement>of().entrySet() : properties.entrySet()) {
                state = state.with(entry.getKey(), entry.getValue().getAsString());
                if (state == null) {
                    return DataResult.error("Unknown property " + entry + " of " + block);
                }
            }
            return DataResult.success(state);
        });
    };

    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26215() {
        return block.settings.air;
    }

    /** Whether entities collide with it: not air, fluids or plants without collision. */
    public boolean method_51366() {
        return block.settings.collidable && !block.settings.air;
    }

    public class_3610 method_26227() {
        return (block.settings.fluid != null ? block.settings.fluid : class_3612.field_15906).state();
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.contains(block);
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.state(changed);
    }

    public <T extends Comparable<T>> class_2680 method_47968(class_2769<T> property, T value) {
        return values.containsKey(property) ? method_11657(property, value) : this;
    }

    private class_2680 with(String name, String value) {
        for (class_2769<?> property : values.keySet()) {
            if (property.method_11899().equals(name)) {
                return with(property, value);
            }
        }
        return null;
    }

    private <T extends Comparable<T>> class_2680 with(class_2769<T> property, String value) {
        for (T candidate : property.method_11898()) {
            if (property.method_11901(candidate).equals(value)) {
                return method_11657(property, candidate);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints the block id then the values map as id{name=value}, while Minecraft prints
        // Block{id}[name=value].
        return class_7923.field_41175.method_10221(block) + (values.isEmpty() ? "" : values.toString());
    }
}
