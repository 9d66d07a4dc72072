/*
 * Names the mod's entity model layers, each an id in the mod's namespace with the layer name
 * "main"; HempdustryClient.init pairs them with FlipFlopsModel's body and baby definitions.
 */
package com.zallania.hempdustry.client.render;

import com.zallania.hempdustry.Hempdustry;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

/** The mod's entity model layers; their definitions are registered by HempdustryClient.init. */
public final class ModEntityModelLayers {

    private ModEntityModelLayers() {
    }

    public static final ModelLayerLocation FLIP_FLOPS = register("flip_flops");
    public static final ModelLayerLocation FLIP_FLOPS_BABY = register("flip_flops_baby");

    private static ModelLayerLocation register(String name) {
        return new ModelLayerLocation(Identifier.fromNamespaceAndPath(Hempdustry.MOD_ID, name), "main");
    }
}
