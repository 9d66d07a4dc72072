/*
 * Mixin accessor that exposes a loot table's pool list when a LootTable is cast to this interface.
 */
package com.zallania.hempdustry.neoforge.mixin;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read access to {@link LootTable}'s pool list.
 */
@Mixin(LootTable.class)
public interface LootTableAccessor {
    /**
     * Only a getter exists, so the pools field itself cannot be reassigned through this interface.
     */
    @Accessor("pools")
    List<LootPool> hempdustry$pools();
}
