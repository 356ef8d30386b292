/*
 * Only two- to six-field products exist here; DataFixerUpper's Products go up to sixteen fields.
 */
package com.mojang.datafixers;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's Products: the fields of a record codec gathered so far, two to six. */
@SuppressWarnings("unchecked")
public final class Products {
    private Products() {
    }

    /** Fields in order; applying decodes each and hands the values to the record's constructor. */
    public abstract static class P<O> {
        final List<MapCodec<?>> fields = new ArrayList<>();

        P(P<O> before, MapCodec<?>... more) {
            if (before != null) {
                fields.addAll(before.fields);
            }
            fields.addAll(List.of(more));
        }

        /**
         * Builds a decoder only, unlike DataFixerUpper's record codecs, which also encode through
         * each field's getter.
         */
        RecordCodecBuilder<O, O> build(Function<Object[], O> make) {
            return json -> {
                Object[] values = new Object[fields.size()];
                for (int n = 0; n < values.length; n++) {
                    DataResult<?> result = fields.get(n).decode(json);
                    if (result.isError()) {
                        return result.map(value -> null);
                    }
                    values[n] = result.getOrThrow();
                }
                return DataResult.success(make.apply(values));
            };
        }
    }

    public static final class P2<O, T1, T2> extends P<O> {
        public P2(P<O> before, MapCodec<?>... more) {
            super(before, more);
        }

        public <T3> P3<O, T1, T2, T3> and(RecordCodecBuilder<O, T3> c) {
            return new P3<>(this, c);
        }

        /**
         * The instance argument is ignored here, whereas DataFixerUpper's apply combines the
         * fields through it.
         */
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1]));
        }
    }

    public static final class P3<O, T1, T2, T3> extends P<O> {
        public P3(P<O> before, MapCodec<?>... more) {
            super(before, more);
        }

        public <T4> P4<O, T1, T2, T3, T4> and(RecordCodecBuilder<O, T4> d) {
            return new P4<>(this, d);
        }

        public <T4, T5> P5<O, T1, T2, T3, T4, T5> and(P2<O, T4, T5> more) {
            return new P5<>(this, more.fields.toArray(MapCodec[]::new));
        }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F3<T1, T2, T3, O> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }
    }

    public static final class P4<O, T1, T2, T3, T4> extends P<O> {
        P4(P<O> before, MapCodec<?>... more) {
            super(before, more);
        }

        public <T5> P5<O, T1, T2, T3, T4, T5> and(RecordCodecBuilder<O, T5> e) {
            return new P5<>(this, e);
        }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F4<T1, T2, T3, T4, O> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]));
        }
    }

    public static final class P5<O, T1, T2, T3, T4, T5> extends P<O> {
        P5(P<O> before, MapCodec<?>... more) {
            super(before, more);
        }

        public <T6> P6<O, T1, T2, T3, T4, T5, T6> and(RecordCodecBuilder<O, T6> f) {
            return new P6<>(this, f);
        }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F5<T1, T2, T3, T4, T5, O> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]));
        }
    }

    public static final class P6<O, T1, T2, T3, T4, T5, T6> extends P<O> {
        P6(P<O> before, MapCodec<?>... more) {
            super(before, more);
        }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F6<T1, T2, T3, T4, T5, T6, O> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]));
        }
    }

    public interface F3<T1, T2, T3, R> {
        R apply(T1 a, T2 b, T3 c);
    }

    public interface F4<T1, T2, T3, T4, R> {
        R apply(T1 a, T2 b, T3 c, T4 d);
    }

    public interface F5<T1, T2, T3, T4, T5, R> {
        R apply(T1 a, T2 b, T3 c, T4 d, T5 e);
    }

    public interface F6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 a, T2 b, T3 c, T4 d, T5 e, T6 f);
    }
}
