// Stand-in for Minecraft's Registry: values under ids, in registration order.
package net.minecraft.core;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {

    ResourceKey<? extends Registry<T>> key();

    Identifier getKey(T value);

    T getValue(Identifier id);

    Optional<T> getOptional(Identifier id);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    <V extends T> V register(Identifier id, V value);

    /** The values in the tag; none until tags are bound. */
    Iterable<T> getTagOrEmpty(TagKey<T> tag);

    /** Replaces the registry's tags, as a data reload does. */
    void bindTags(Map<TagKey<T>, List<T>> tags);

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return registry.register(id, value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return registry.register(key.identifier(), value);
    }
}
