// Stand-in for NeoForge's RegisterClientExtensionsEvent: the mod-bus event that takes each item's client extensions.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    private final Map<Item, IClientItemExtensions> itemExtensions;

    public RegisterClientExtensionsEvent(Map<Item, IClientItemExtensions> itemExtensions) {
        this.itemExtensions = itemExtensions;
    }

    /**
     * A repeated item just overwrites here; NeoForge throws on duplicate registration.
     */
    public void registerItem(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) {
            itemExtensions.put(item, extensions);
        }
    }
}
