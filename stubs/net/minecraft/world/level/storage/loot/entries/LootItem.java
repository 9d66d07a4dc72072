// Stand-in for Minecraft's LootItem: a loot entry that gives an item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * Holds only the item, without Minecraft's weight, quality, conditions or functions.
 */
public class LootItem extends LootPoolEntryContainer {
    private final Item item;

    LootItem(Item item) {
        this.item = item;
    }

    public Item item() {
        return item;
    }

    public static Builder lootTableItem(ItemLike item) {
        return new Builder(item.asItem());
    }

    public static final class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) {
            this.item = item;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new LootItem(item);
        }
    }
}
