// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec made of named fields (two here).
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /** Collects the fields of one record. */
    public static final class Instance<O> {
        /**
         * Only two-field groups exist here; DataFixerUpper's Instance groups up to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new Codec<>() {
                @Override
                public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                    Map<String, T> map = new LinkedHashMap<>();
                    // A field that fails to encode throws here, where DataFixerUpper's record
                    // codec returns an error result.
                    map.put(first.field.name(), first.field.encode(first.getter.apply(input), ops).getOrThrow());
                    map.put(second.field.name(), second.field.encode(second.getter.apply(input), ops).getOrThrow());
                    return DataResult.success(ops.createMap(map));
                }

                @Override
                public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                    return ops.getMap(input).flatMap(map -> first.field.decode(ops, map).flatMap(a ->
                            second.field.decode(ops, map).map(b -> constructor.apply(a, b))));
                }
            };
        }
    }
}
