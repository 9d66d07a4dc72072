// Stand-in for NeoForge's ItemResource: an item with its components, without a count.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class ItemResource implements Resource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);

    private final ItemStack stack;

    private ItemResource(ItemStack stack) {
        this.stack = stack;
    }

    public static ItemResource of(ItemStack stack) {
        return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1));
    }

    @Override
    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public boolean matches(ItemStack other) {
        return ItemStack.isSameItemSameComponents(stack, other);
    }

    public ItemStack toStack(int count) {
        return stack.copyWithCount(count);
    }

    public int getMaxStackSize() {
        return stack.getMaxStackSize();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemResource resource && resource.matches(stack);
    }

    @Override
    public int hashCode() {
        return stack.getItem().hashCode();
    }
}
