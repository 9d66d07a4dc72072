package com.zallania.hempdustry.platform;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Moves items into the storage of a block. */
public interface ItemTransfer {

    /** Inserts the whole stack or nothing; the given stack is left as it is. */
    Result insertWhole(Level level, BlockPos pos, Direction side, ItemStack stack);

    enum Result {
        MOVED,
        FULL,
        NO_STORAGE
    }
}
