package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** Stand-in for Minecraft's IntProvider: a constant (a plain int in JSON) or a uniform draw between two bounds. */
public final class class_6017 {
    /** A plain int, or {"type": "minecraft:uniform", "min_inclusive": a, "max_inclusive": b} with a <= b. */
    private static final Codec<class_6017> CODEC = json -> {
        if (!json.isJsonObject()) {
            return Codec.INT.parse(json).map(value -> new class_6017(value, value));
        }
        JsonObject object = json.getAsJsonObject();
        // Only uniform objects decode; Minecraft's constant, clamped and other object types fail
        // here.
        return Codec.STRING.fieldOf("type").decode(object).flatMap(type -> !type.equals("minecraft:uniform")
                ? DataResult.error("Unknown int provider type " + type)
                : Codec.INT.fieldOf("min_inclusive").decode(object).flatMap(min -> Codec.INT.fieldOf("max_inclusive").decode(object)
                        .flatMap(max -> max < min ? DataResult.error("Max must be at least min: " + min + " > " + max)
                                : DataResult.success(new class_6017(min, max)))));
    };

    private final int min;
    private final int max;

    private class_6017(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** Fails when the provider can give a value outside min..max. */
    public static Codec<class_6017> method_35004(int min, int max) {
        return CODEC.then(provider -> provider.min < min ? DataResult.error("Value provider too low: " + min + " [" + provider + "]")
                : provider.max > max ? DataResult.error("Value provider too high: " + max + " [" + provider + "]")
                : DataResult.success(provider));
    }

    public int method_35008(class_5819 random) {
        // A uniform provider with equal bounds draws nothing here, where Minecraft's still draws
        // once.
        return min == max ? min : min + random.method_43048(max - min + 1);
    }

    @Override
    public String toString() {
        return min + "-" + max;
    }
}
