package com.zallania.hempdustry.neoforge.client;

import com.zallania.hempdustry.item.ModItems;
import com.zallania.hempdustry.neoforge.NeoForgeRecipes;
import com.zallania.hempdustry.platform.client.ClientServices;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The NeoForge client's entrypoint: hooks the client registration to the mod bus, takes the
 * recipes the server sends, and registers the rendering of flip flops.
 */
@Mod(value = "hempdustry", dist = Dist.CLIENT)
public final class HempdustryNeoForgeClient {

    /**
     * Runs only on the client dist. ClientServices.CLIENT must be a NeoForgeClientRegistration, or
     * the cast throws.
     */
    public HempdustryNeoForgeClient(IEventBus modBus) {
        ((NeoForgeClientRegistration) ClientServices.CLIENT).listen(modBus);
        // the received recipes are handed to NeoForgeRecipes
        NeoForge.EVENT_BUS.addListener(RecipesReceivedEvent.class,
                event -> NeoForgeRecipes.received(event.getRecipeMap()));

        // A single FlipFlopsExtensions instance serves every flip flops stack, so its model cache
        // is shared.
        modBus.addListener(RegisterClientExtensionsEvent.class,
                event -> {
                    event.registerItem(new FlipFlopsExtensions(), ModItems.FLIP_FLOPS);
                    // the hemp shirt and harem pants get their undyed colour
                    event.registerItem(new UndyedHempExtensions(), ModItems.HEMP_SHIRT, ModItems.HEMP_HAREM_PANTS);
                });
    }
}
