/*
 * Binds a typed value to one key inside a stack's tag, the key being the id's string form. Reads
 * decode through the codec and writes encode through it, both with ops that carry the registry
 * lookup from StackRegistries when one exists. Setting null, or updating to null, removes the
 * entry.
 */
package com.zallania.hempdustry.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_6903;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public final class ModComponent<T> {
    private final class_2960 id;
    private final String key;
    private final Codec<T> codec;

    ModComponent(class_2960 id, Codec<T> codec) {
        this.id = id;
        this.key = id.toString();
        this.codec = codec;
    }

    public class_2960 id() {
        return this.id;
    }

    public String key() {
        return this.key;
    }

    public Codec<T> codec() {
        return this.codec;
    }

    @Nullable
    public T get(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // Returns null when the stack has no tag, lacks the key, or the stored value fails to
        // decode.
        return tag != null && tag.method_10545(this.key)
                ? this.decode(tag.method_10580(this.key))
                : null;
    }

    public T getOrDefault(class_1799 stack, T fallback) {
        T value = this.get(stack);
        return value != null ? value : fallback;
    }

    public boolean has(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10545(this.key);
    }

    public void set(class_1799 stack, @Nullable T value) {
        if (value == null) {
            this.remove(stack);
            return;
        }
        class_2520 encoded = this.codec.encodeStart(ops(), value)
                .getOrThrow(false, message -> {
                    throw new IllegalStateException("Cannot write " + this.key + ": " + message);
                });
        stack.method_7948().method_10566(this.key, encoded);
    }

    /**
     * The fallback stands in for a missing or undecodable value before change is applied; a null
     * result from change removes the key.
     */
    public void update(class_1799 stack, T fallback, UnaryOperator<T> change) {
        this.set(stack, change.apply(this.getOrDefault(stack, fallback)));
    }

    public void remove(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null) {
            return;
        }
        tag.method_10551(this.key);
        // When removing the key leaves the tag empty, the stack's tag is cleared to null, so has
        // and get then see no tag at all.
        if (tag.method_33133()) {
            stack.method_7980(null);
        }
    }

    @Nullable
    public T decode(@Nullable class_2520 tag) {
        if (tag == null) {
            return null;
        }
        return this.codec.parse(ops(), tag).result().orElse(null);
    }

    private static DynamicOps<class_2520> ops() {
        class_7225.class_7874 access = StackRegistries.current();
        // Uses the plain ops instance when StackRegistries has no lookup; otherwise wraps it with
        // that lookup.
        return access == null ? class_2509.field_11560 : class_6903.method_46632(class_2509.field_11560, access);
    }

    @Override
    public String toString() {
        return this.key;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashing use only the id, so two instances with the same id but different
        // codecs are equal.
        return other instanceof ModComponent<?> that && this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }
}
