// Stand-in for Minecraft's Registry: values under ids, in registration order.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends Iterable<T> {

    ResourceKey<? extends Registry<T>> key();

    Identifier getKey(T value);

    T getValue(Identifier id);

    Optional<T> getOptional(Identifier id);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    <V extends T> V register(Identifier id, V value);

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return registry.register(id, value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return registry.register(key.identifier(), value);
    }
}
