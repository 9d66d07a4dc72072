/*
 * Checks that HempdustryNeoForge registers its content only on the block registry's RegisterEvent:
 * after the item registry's turn the hemp leaf item and the pending-edible attachment type are
 * still missing, and the block registry's turn then registers items, blocks and attachment types
 * together. It uses its own bus, but the registries it reads are shared game state.
 */
package com.zallania.hempdustry.neoforge;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallania.hempdustry.item.custom.EdibleScheduler;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void contentIsRegisteredOnTheBlockRegistrysTurnOnly() {
        IEventBus modBus = BusBuilder.builder().build();
        new HempdustryNeoForge(modBus);
        Identifier leaf = Identifier.fromNamespaceAndPath("hempdustry", "hemp_leaf");

        // Posted first because items are among the content, yet the item registry's turn must not
        // be the one that registers them.
        modBus.post(new RegisterEvent(Registries.ITEM));
        assertFalse(BuiltInRegistries.ITEM.containsKey(leaf));
        assertFalse(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(EdibleScheduler.PENDING_ID));

        modBus.post(new RegisterEvent(Registries.BLOCK));
        assertTrue(BuiltInRegistries.ITEM.containsKey(leaf));
        assertTrue(BuiltInRegistries.BLOCK.containsKey(Identifier.fromNamespaceAndPath("hempdustry", "hemp_carpet")));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(EdibleScheduler.PENDING_ID));
    }
}
