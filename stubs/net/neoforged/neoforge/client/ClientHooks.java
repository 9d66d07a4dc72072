// Stand-in for NeoForge's ClientHooks: only the layer definitions the mods registered, added to each bake of the entity models.
package net.neoforged.neoforge.client;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ClientHooks {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new LinkedHashMap<>();

    public static synchronized void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        layerDefinitions.put(layer, definition);
    }

    public static synchronized void registerLayerDefinitions(ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> builder) {
        layerDefinitions.forEach((layer, definition) -> builder.put(layer, definition.get()));
    }
}
