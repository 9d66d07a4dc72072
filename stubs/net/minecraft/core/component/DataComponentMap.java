// Stand-in for Minecraft's DataComponentMap: typed components by their type.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers only get, has and a builder, while vanilla's DataComponentMap also gives keySet, size and
 * iteration over its components.
 */
public final class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());

    private final Map<DataComponentType<?>, Object> values;

    private DataComponentMap(Map<DataComponentType<?>, Object> values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataComponentMap map && map.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public static final class Builder {
        private final Map<DataComponentType<?>, Object> values = new HashMap<>();

        public Builder addAll(DataComponentMap map) {
            values.putAll(map.values);
            return this;
        }

        public <T> Builder set(DataComponentType<T> type, T value) {
            if (value == null) {
                values.remove(type);
            } else {
                values.put(type, value);
            }
            return this;
        }

        public DataComponentMap build() {
            return new DataComponentMap(Map.copyOf(values));
        }
    }
}
