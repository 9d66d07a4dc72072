/*
 * Mixin accessor giving read and write access to LootPool's entries array, so entries can be
 * inspected or swapped for a new array.
 */
package com.zallania.hempdustry.forge.mixin;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes LootPool's entries array and allows replacing it.
 */
@Mixin(LootPool.class)
public interface LootPoolAccessor {
    @Accessor("entries")
    LootPoolEntryContainer[] hempdustry$entries();

    @Mutable
    @Accessor("entries")
    void hempdustry$setEntries(LootPoolEntryContainer[] entries);
}
