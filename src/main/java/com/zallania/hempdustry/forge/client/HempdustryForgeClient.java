package com.zallania.hempdustry.forge.client;

import com.zallania.hempdustry.forge.ForgeRegistration;
import com.zallania.hempdustry.platform.Services;
import com.zallania.hempdustry.platform.client.ClientServices;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The Forge client side: listens for all the queued client events in
 * {@link ForgeClientRegistration}, and adds the outfit layers onto the
 * entity renderers.
 */
public final class HempdustryForgeClient {
    private HempdustryForgeClient() {
    }

    /**
     * Sets client registration going: subscribes to everything queued by
     * {@link ForgeClientRegistration} on the mod's event bus.
     *
     * @param modBus the mod's event bus
     */
    public static void init(IEventBus modBus) {
        ((ForgeClientRegistration) ClientServices.CLIENT).listen(modBus);
        // Outfit layers are attached when Forge lets mods add layers to renderers that are already
        // built.
        modBus.addListener((EntityRenderersEvent.AddLayers event) -> addOutfitLayer(event));
        // Runs on the main thread during client setup, so every wood type must be registered
        // before client setup.
        modBus.addListener((FMLClientSetupEvent event) ->
                event.enqueueWork(() -> ((ForgeRegistration) Services.REGISTRATION).woodTypes()
                        .forEach(Sheets::addWoodType)));
    }

    private static void addOutfitLayer(EntityRenderersEvent.AddLayers event) {
        // Covers every renderer in this map, then each player skin renderer from the event, since
        // skins are listed separately.
        Minecraft.m_91087_().m_91290_().f_114362_.values().forEach(HempdustryForgeClient::addOutfitLayer);
        for (String skin : event.getSkins()) {
            addOutfitLayer((EntityRenderer<?>) event.getSkin(skin));
        }
    }

    private static void addOutfitLayer(EntityRenderer<?> renderer) {
        // Only living renderers with a humanoid model get the layer, since OutfitLayer's model
        // type must be a HumanoidModel.
        if (renderer instanceof LivingEntityRenderer living && living.m_7200_() instanceof HumanoidModel) {
            // raw types: the renderer's entity and model types are only checked at runtime
            living.m_115326_(new OutfitLayer(living));
        }
    }
}
