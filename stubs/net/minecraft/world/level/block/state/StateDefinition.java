// Stand-in for Minecraft's StateDefinition: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;

    private StateDefinition(Map<String, Property<?>> properties) {
        this.properties = properties;
    }

    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    public Collection<Property<?>> getProperties() {
        return properties.values();
    }

    public static final class Builder<O, S> {
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                // A repeated name replaces the earlier property; Minecraft throws instead.
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create() {
            // Insertion order is lost here; Minecraft keeps properties sorted by name.
            return new StateDefinition<>(Map.copyOf(properties));
        }
    }
}
