// Stand-in for Minecraft's SynchedEntityData: an entity's values synced to clients, kept in memory.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * The owner is ignored and one global counter numbers ids; vanilla counts ids per entity
     * class.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner) {
        return new EntityDataAccessor<>(nextId++);
    }

    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        values.put(accessor.id(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Data value id not defined: " + accessor.id());
        }
        values.put(accessor.id(), value);
    }
}
