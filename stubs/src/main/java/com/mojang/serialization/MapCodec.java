package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's MapCodec: decodes a value from fields of a JSON object. */
@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> decode(JsonObject json);

    /** A field of a record; the getter would serve encoding, which nothing here does. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        // The getter is ignored here; DataFixerUpper uses it to encode the field.
        return this::decode;
    }

    /** Any failure, a missing field or a bad value, gives the default instead. */
    default MapCodec<A> orElse(A value) {
        return json -> {
            DataResult<A> result = decode(json);
            return result.isError() ? DataResult.success(value) : result;
        };
    }

    default Codec<A> codec() {
        return json -> json.isJsonObject() ? decode(json.getAsJsonObject()) : DataResult.error("Not an object: " + json);
    }
}
