/*
 * There are no partial results or lifecycles here, whereas a DataFixerUpper error can also carry a
 * partial value.
 */
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.UnaryOperator;

/** Stand-in for DataFixerUpper's DataResult: a decoded value, or the message saying why decoding failed. */
public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message);
    }

    public boolean isError() {
        return message != null;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return isError() ? error(message) : success(function.apply(value));
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        return isError() ? error(message) : function.apply(value);
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return isError() ? error(function.apply(message)) : this;
    }

    public R getOrThrow() {
        if (isError()) {
            throw new IllegalStateException(message);
        }
        return value;
    }
}
