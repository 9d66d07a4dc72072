// Stand-in for Minecraft's LayerDefinitions: no vanilla layers, only those NeoForge collected from the mods.
package net.minecraft.client.model.geom;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.neoforged.neoforge.client.ClientHooks;

public class LayerDefinitions {
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> builder = ImmutableMap.builder();
        ClientHooks.registerLayerDefinitions(builder);
        return builder.build();
    }
}
