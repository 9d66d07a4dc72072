/*
 * Hands loot tables that `ForgeHooks.loadLootTable` loads with `custom` set to
 * `ForgeEvents.loadedWithoutEvent`, by hooking into two points of that one call. At its head, the
 * table name is stored in a thread-local when `custom` is true, and null is stored otherwise. At
 * the `freeze` call, the parsed table is intercepted, the stored name is read and cleared, and the
 * table is passed on when a name was present. Because the value is thread-local, loads running on
 * different threads cannot see each other's names.
 */
package com.zallania.hempdustry.forge.mixin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zallania.hempdustry.forge.ForgeEvents;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraftforge.common.ForgeHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Loot tables that {@code loadLootTable} loads as custom are handed to {@link ForgeEvents#loadedWithoutEvent} once parsed,
 * just before they are frozen.
 */
@Mixin(value = ForgeHooks.class, remap = false)
public abstract class ForgeHooksLootMixin {

    private static final ThreadLocal<ResourceLocation> hempdustry$skipped = new ThreadLocal<>();

    @Inject(method = "loadLootTable", at = @At("HEAD"))
    private static void hempdustry$noteSkipped(Gson gson, ResourceLocation name, JsonElement data, boolean custom,
            LootTables obj, CallbackInfoReturnable<LootTable> cir) {
        hempdustry$skipped.set(custom ? name : null);
    }

    @ModifyVariable(method = "loadLootTable", at = @At(value = "INVOKE", target = "freeze"))
    private static LootTable hempdustry$addToSkipped(LootTable table) {
        ResourceLocation name = hempdustry$skipped.get();
        // The stored name is cleared once it has been read, so the thread does not keep holding it
        // after the load.
        hempdustry$skipped.remove();
        if (name != null) {
            ForgeEvents.loadedWithoutEvent(name, table);
        }
        // The same table is returned unchanged, so `freeze` still runs on exactly what was parsed.
        return table;
    }
}
