/*
 * Pairs a value with the registry key it was stored under, or holds just the value. Reference
 * always carries a key and direct never does, so is() can only match a Reference. Two References
 * are equal when both their keys and their values are equal.
 */
package com.zallania.hempdustry.registry;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** A value together with the registry key it came from when there is one, or just the value when there is not. */
public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    /**
     * False when there is no key, so a direct holder never matches any key.
     */
    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(key::equals).orElse(false);
    }

    /**
     * The anonymous holder keeps Object's identity equality, so two direct holders of equal values
     * are not equal.
     */
    static <T> Holder<T> direct(T value) {
        return new Holder<>() {
            @Override
            public T value() {
                return value;
            }

            @Override
            public Optional<ResourceKey<T>> unwrapKey() {
                return Optional.empty();
            }
        };
    }

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public boolean equals(Object other) {
            // Both key and value must match; a key alone is not enough to make two references
            // equal.
            return other instanceof Reference<?> that
                    && key.equals(that.key) && value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
