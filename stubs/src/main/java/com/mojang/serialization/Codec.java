/*
 * Decodes from Gson JSON only, whereas DataFixerUpper's Codec also encodes and works over any
 * DynamicOps.
 */
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** Stand-in for DataFixerUpper's Codec: decodes a value from a Gson JSON element. */
@FunctionalInterface
public interface Codec<A> {
    Codec<Boolean> BOOL = primitive(JsonPrimitive::isBoolean, JsonElement::getAsBoolean, "boolean");
    Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonElement::getAsInt, "number");
    Codec<Float> FLOAT = primitive(JsonPrimitive::isNumber, JsonElement::getAsFloat, "number");
    Codec<String> STRING = primitive(JsonPrimitive::isString, JsonElement::getAsString, "string");

    DataResult<A> parse(JsonElement json);

    static Codec<Integer> intRange(int min, int max) {
        return INT.then(value -> range(value, min, max, value >= min && value <= max));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.then(value -> range(value, min, max, value >= min && value <= max));
    }

    private static <N> DataResult<N> range(N value, N min, N max, boolean inside) {
        return inside ? DataResult.success(value) : DataResult.error("Value " + value + " outside of range [" + min + ":" + max + "]");
    }

    private static <A> Codec<A> primitive(Predicate<JsonPrimitive> is, Function<JsonElement, A> get, String kind) {
        return json -> json.isJsonPrimitive() && is.test(json.getAsJsonPrimitive())
                ? DataResult.success(get.apply(json)) : DataResult.error("Not a " + kind + ": " + json);
    }

    /** Decodes, then checks or converts the value. */
    default <B> Codec<B> then(Function<A, DataResult<B>> function) {
        return json -> parse(json).flatMap(function);
    }

    /** A missing field fails with "No key", a bad value with its message, both naming the field. */
    default MapCodec<A> fieldOf(String name) {
        return json -> json.has(name) ? parse(json.get(name)).mapError(message -> name + ": " + message)
                : DataResult.error("No key " + name + " in " + json);
    }

    default Codec<List<A>> listOf() {
        return json -> {
            if (!json.isJsonArray()) {
                return DataResult.error("Not a list: " + json);
            }
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<A> result = parse(element);
                if (result.isError()) {
                    return result.map(List::of);
                }
                list.add(result.getOrThrow());
            }
            return DataResult.success(list);
        };
    }

    /** Reads the "type" field with this codec, then the whole object with the codec that type gives. */
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        // The type getter is ignored here; DataFixerUpper uses it to write the type field when
        // encoding.
        MapCodec<A> key = fieldOf("type");
        return json -> json.isJsonObject()
                ? key.decode(json.getAsJsonObject()).flatMap(value -> codec.apply(value).decode(json.getAsJsonObject()).<E>map(e -> e))
                : DataResult.error("Not an object: " + json);
    }
}
