/*
 * Checks the order in which HempdustryNeoForgeClient does its startup work. Client item extensions
 * are set on RegisterClientExtensionsEvent, the model layers that HempdustryClient.init asks for
 * are held back until RegisterLayerDefinitions, and later client events do not run init a second
 * time. A second test checks that recipes received from the server are kept for NeoForgeRecipes.
 */
package com.zallania.hempdustry.neoforge.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallania.hempdustry.client.render.FlipFlopsModel;
import com.zallania.hempdustry.client.render.ModEntityModelLayers;
import com.zallania.hempdustry.item.ModItems;
import com.zallania.hempdustry.neoforge.NeoForgeRecipes;
import com.zallania.hempdustry.platform.client.ClientServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class ClientStartTest {

    @Test
    void theFirstClientEventMakesTheRegistrationsAndEachQueueGoesToItsOwnEvent() {
        IEventBus modBus = BusBuilder.builder().build();
        new HempdustryNeoForgeClient(modBus);
        Map<Item, IClientItemExtensions> extensions = new HashMap<>();
        modBus.post(new RegisterClientExtensionsEvent(extensions));
        // The flip-flops get a FlipFlopsExtensions, and the shirt and the harem pants share a
        // single UndyedHempExtensions instance.
        assertInstanceOf(FlipFlopsExtensions.class, extensions.get(ModItems.FLIP_FLOPS));
        assertInstanceOf(UndyedHempExtensions.class, extensions.get(ModItems.HEMP_SHIRT));
        assertSame(extensions.get(ModItems.HEMP_SHIRT), extensions.get(ModItems.HEMP_HAREM_PANTS));

        // The block tints come first: HempdustryClient.init runs there, and its layers wait for theirs.
        modBus.post(new RegisterColorHandlersEvent.BlockTintSources(new HashMap<>()));
        // After init, its layers are still only queued, so no layer roots exist yet.
        assertTrue(LayerDefinitions.createRoots().isEmpty());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        // The layer event registers exactly the two flip-flop layers, the adult one and the baby
        // one.
        assertEquals(Set.of(ModEntityModelLayers.FLIP_FLOPS, ModEntityModelLayers.FLIP_FLOPS_BABY),
                LayerDefinitions.createRoots().keySet());
        // init does not run again: its layers would now be too late and throw
        modBus.post(new FMLClientSetupEvent());

        // Calling the service directly after the layer event throws IllegalStateException, the
        // same failure a second run of init would have met.
        assertThrows(IllegalStateException.class, () -> ClientServices.CLIENT.modelLayer(
                ModEntityModelLayers.FLIP_FLOPS, FlipFlopsModel::createBodyLayer));
    }

    @Test
    void recipesReceivedOnTheClientAreKept() {
        new HempdustryNeoForgeClient(BusBuilder.builder().build());
        // RecipesReceivedEvent goes to the game bus, and NeoForgeRecipes then returns that very
        // RecipeMap object, not a copy.
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.EMPTY));
        assertSame(RecipeMap.EMPTY, NeoForgeRecipes.recipes());
    }
}
