/*
 * Mixin accessor that lets code read or replace a loot pool's entry list by calling these methods
 * on a LootPool cast to this interface.
 */
package com.zallania.hempdustry.neoforge.mixin;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read/write access to {@link LootPool}'s entry list.
 */
@Mixin(LootPool.class)
public interface LootPoolAccessor {
    @Accessor("entries")
    List<LootPoolEntryContainer> hempdustry$entries();

    @Mutable
    @Accessor("entries")
    void hempdustry$setEntries(List<LootPoolEntryContainer> entries);
}
