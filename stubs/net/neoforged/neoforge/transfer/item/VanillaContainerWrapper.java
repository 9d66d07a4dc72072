// Stand-in for NeoForge's VanillaContainerWrapper: a container's slots as an item handler.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class VanillaContainerWrapper implements ResourceHandler<ItemResource> {
    protected final Container container;

    protected VanillaContainerWrapper(Container container) {
        this.container = container;
    }

    public static ResourceHandler<ItemResource> of(Container container) {
        return new VanillaContainerWrapper(container);
    }

    @Override
    public int size() {
        return container.getContainerSize();
    }

    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(container.getItem(index));
    }

    @Override
    public int getAmountAsInt(int index) {
        return container.getItem(index).getCount();
    }

    @Override
    public int insert(ItemResource resource, int amount, TransactionContext transaction) {
        return insertInto(slots(), resource, amount, transaction);
    }

    protected int[] slots() {
        int[] slots = new int[container.getContainerSize()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i;
        }
        return slots;
    }

    protected boolean canPlace(int slot, ItemStack stack) {
        return container.canPlaceItem(slot, stack);
    }

    /** Fills stacks of the same item first, then empty slots. */
    protected int insertInto(int[] slots, ItemResource resource, int amount, TransactionContext transaction) {
        // An empty resource or non-positive amount just gives 0 here, while NeoForge's handlers
        // throw on an empty resource or negative amount.
        if (resource.isEmpty() || amount <= 0) {
            return 0;
        }
        int left = amount;
        for (int pass = 0; pass < 2 && left > 0; pass++) {
            for (int slot : slots) {
                ItemStack there = container.getItem(slot);
                boolean fits = pass == 0 ? !there.isEmpty() && resource.matches(there) : there.isEmpty();
                ItemStack one = resource.toStack(1);
                if (!fits || !canPlace(slot, one) || left == 0) {
                    continue;
                }
                int room = container.getMaxStackSize(one) - there.getCount();
                int moved = Math.min(room, left);
                if (moved > 0) {
                    ItemStack before = there.copy();
                    transaction.onRollback(() -> container.setItem(slot, before));
                    container.setItem(slot, resource.toStack(there.getCount() + moved));
                    container.setChanged();
                    left -= moved;
                }
            }
        }
        return amount - left;
    }
}
