// Stand-in for DataFixerUpper's MapCodec: a value kept under one field of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    /**
     * Gives the bare value; DataFixerUpper's encode writes the named field into a RecordBuilder.
     */
    public <T> DataResult<T> encode(A input, DynamicOps<T> ops) {
        return codec.encodeStart(ops, input);
    }

    public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
        T value = input.get(name);
        return value == null ? DataResult.error("No key " + name) : codec.parse(ops, value);
    }

    public String name() {
        return name;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
