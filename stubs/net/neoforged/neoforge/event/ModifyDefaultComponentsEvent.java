// Stand-in for NeoForge's ModifyDefaultComponentsEvent: changes items' default components.
package net.neoforged.neoforge.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class ModifyDefaultComponentsEvent extends Event implements IModBusEvent {
    private final HolderLookup.Provider registries;

    public ModifyDefaultComponentsEvent(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    public void modify(ItemLike item, Modifier modifier) {
        Item it = item.asItem();
        DataComponentMap.Builder builder = DataComponentMap.builder().addAll(it.components());
        modifier.modify(builder, registries, it);
        it.setComponents(builder.build());
    }

    @FunctionalInterface
    public interface Modifier {
        void modify(DataComponentMap.Builder builder, HolderLookup.Provider registries, Item item);
    }
}
