/*
 * Mixin accessor reaching LootTable's pools field.
 */
package com.zallania.hempdustry.forge.mixin;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes LootTable's private pools list.
 */
@Mixin(LootTable.class)
public interface LootTableAccessor {
    /**
     * Hands back the field's own list object rather than a copy.
     */
    @Accessor("pools")
    List<LootPool> hempdustry$pools();
}
