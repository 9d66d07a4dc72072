package com.zallania.hempdustry;

import com.zallania.hempdustry.client.render.FlipFlopsModel;
import com.zallania.hempdustry.client.render.ModEntityModelLayers;
import com.zallania.hempdustry.platform.client.ClientServices;

/**
 * The mod's client side, shared by the loaders: registers what the client draws through
 * {@link ClientServices#CLIENT}.
 */
public final class HempdustryClient {

    private HempdustryClient() {
    }

    /** Called once, by the loader's client registration, before it hands the registrations over. */
    public static void init() {
        // Worn flip flops, for grown bodies and for babies.
        ClientServices.CLIENT.modelLayer(ModEntityModelLayers.FLIP_FLOPS, FlipFlopsModel::createBodyLayer);
        ClientServices.CLIENT.modelLayer(ModEntityModelLayers.FLIP_FLOPS_BABY, FlipFlopsModel::createBabyLayer);
    }
}
