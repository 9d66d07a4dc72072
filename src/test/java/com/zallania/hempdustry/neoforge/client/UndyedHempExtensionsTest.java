/*
 * Checks the default dye colour of the hemp shirt and the hemp harem pants as given by their
 * client item extension. Without a DYED_COLOR component each item reports 0xFFFFDFB7. With a
 * stored colour it returns that colour with the alpha byte set to FF, so 0x336699 becomes
 * 0xFF336699.
 */
package com.zallania.hempdustry.neoforge.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallania.hempdustry.item.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import org.junit.jupiter.api.Test;

class UndyedHempExtensionsTest {

    @Test
    void undyedShirtAndPantsAreHempColouredAndAStoredColourComesBackOpaque() {
        IEventBus modBus = BusBuilder.builder().build();
        new HempdustryNeoForgeClient(modBus);
        Map<Item, IClientItemExtensions> extensions = new HashMap<>();
        modBus.post(new RegisterClientExtensionsEvent(extensions));

        for (Item item : List.of(ModItems.HEMP_SHIRT, ModItems.HEMP_HAREM_PANTS)) {
            ItemStack stack = new ItemStack(item);
            assertEquals(0xFFFFDFB7, extensions.get(item).getDefaultDyeColor(stack));
            stack.set(DataComponents.DYED_COLOR, new DyedItemColor(0x336699));
            assertEquals(0xFF336699, extensions.get(item).getDefaultDyeColor(stack));
        }
    }
}
