/*
 * Two lookup contracts: Provider finds a registry by its key, and RegistryLookup lists or finds
 * that registry's entries. Each has a default OrThrow method that turns an empty Optional into an
 * IllegalStateException naming the missing key.
 */
package com.zallania.hempdustry.registry;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registry);

        /**
         * Use when the registry must exist; otherwise call lookup and handle the empty case.
         */
        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
            return lookup(registry).orElseThrow(
                    () -> new IllegalStateException("Missing registry: " + registry));
        }
    }

    interface RegistryLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();

        Stream<Holder.Reference<T>> listElements();

        Optional<Holder.Reference<T>> get(ResourceKey<T> key);

        default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
            return get(key).orElseThrow(() -> new IllegalStateException("Missing " + key));
        }
    }
}
