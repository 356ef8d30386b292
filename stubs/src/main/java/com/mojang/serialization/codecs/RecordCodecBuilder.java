package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's RecordCodecBuilder: one field of a record O, or the whole record once applied. */
@FunctionalInterface
public interface RecordCodecBuilder<O, F> extends MapCodec<F> {

    static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>());
    }

    /** Gathers a record's fields into a product. */
    final class Instance<O> {
        /**
         * Only two- and three-field groups exist here; DataFixerUpper's Instance groups up to
         * sixteen fields.
         */
        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b) {
            return new Products.P2<>(null, a, b);
        }

        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b,
                                                             RecordCodecBuilder<O, T3> c) {
            return group(a, b).and(c);
        }
    }
}
