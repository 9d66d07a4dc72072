/*
 * Inserts an item stack into whatever block storage NeoForge exposes at a position and side, all
 * or nothing. It reports NO_STORAGE when no handler exists, FULL when the whole stack does not
 * fit, and MOVED otherwise. The stack passed in is never shrunk.
 */
package com.zallania.hempdustry.neoforge;

import com.zallania.hempdustry.platform.ItemTransfer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** Moves whole stacks through NeoForge's {@code Capabilities.Item.BLOCK}. */
public final class NeoForgeItemTransfer implements ItemTransfer {

    @Override
    public Result insertWhole(Level level, BlockPos pos, Direction side, ItemStack stack) {
        // Null when the block at pos has no item handler for that side, such as plain stone.
        ResourceHandler<ItemResource> handler = level.getCapability(Capabilities.Item.BLOCK, pos, side);
        if (handler == null) {
            return Result.NO_STORAGE;
        }
        try (Transaction transaction = Transaction.openRoot()) {
            // Partial fits count as failure: for a 64-stack where the handler takes 40, this
            // returns FULL, and closing the uncommitted transaction rolls those 40 back.
            if (handler.insert(ItemResource.of(stack), stack.getCount(), transaction) < stack.getCount()) {
                return Result.FULL;
            }
            // Commit only after the full count went in; without it the insert would be undone when
            // the try block closes.
            transaction.commit();
            return Result.MOVED;
        }
    }
}
