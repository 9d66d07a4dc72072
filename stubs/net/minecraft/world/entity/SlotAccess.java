// Stand-in for Minecraft's SlotAccess: one slot of an entity, as commands reach it.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {

    ItemStack get();

    boolean set(ItemStack stack);
}
