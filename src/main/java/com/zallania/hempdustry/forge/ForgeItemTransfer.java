/*
 * Moves a stack, all or nothing, into the item storage that the block at a position exposes on the
 * given side. It reports whether there was no storage, whether it was full, or whether the stack
 * moved.
 */
package com.zallania.hempdustry.forge;

import com.zallania.hempdustry.platform.ItemTransfer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public final class ForgeItemTransfer implements ItemTransfer {
    @Override
    public Result insertWhole(Level level, BlockPos pos, Direction side, ItemStack stack) {
        BlockEntity be = level.m_7702_(pos);
        IItemHandler handler = be == null ? null
                : be.getCapability(ForgeCapabilities.ITEM_HANDLER, side).orElse(null);
        // Covers both a missing block entity and a block entity with no item handler on that side.
        if (handler == null) {
            return Result.NO_STORAGE;
        }
        // The insert is simulated first (true). Unless m_41619_ holds for what the simulation
        // leaves over, the method stops with FULL and the handler is left untouched. Only after
        // that is the real insert done.
        if (!ItemHandlerHelper.insertItemStacked(handler, stack.m_41777_(), true).m_41619_()) {
            return Result.FULL;
        }
        ItemHandlerHelper.insertItemStacked(handler, stack.m_41777_(), false);
        return Result.MOVED;
    }
}
