// Stand-in for Minecraft's Villager (with AbstractVillager's inventory): which items it picks up.
package net.minecraft.world.entity.npc;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Villager extends Entity {
    /** The items every villager wants (vanilla's list, as far as the stand-in's items go). */
    private static final Set<Item> WANTED_ITEMS = Set.of(Items.WHEAT, Items.WHEAT_SEEDS);
    private final SimpleContainer inventory = new SimpleContainer(8);
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE);

    public Villager(EntityType<? extends Villager> entityType, Level level) {
        super(level);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    /**
     * Only stores it; Minecraft's also syncs it and clears the offers on a profession change.
     */
    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }

    /**
     * Reads only VillagerData; Minecraft's also restores offers, gossip and experience.
     */
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("VillagerData", Tag.TAG_COMPOUND)) {
            setVillagerData(VillagerData.read(tag.getCompound("VillagerData")));
        }
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    public boolean wantsToPickUp(ItemStack stack) {
        Item item = stack.getItem();
        return (WANTED_ITEMS.contains(item) || getVillagerData().getProfession().requestedItems().contains(item))
                && getInventory().canAddItem(stack);
    }
}
