/*
 * Stores the resource manager passed to scheduleElementParse in the static LootTableOrigin.loading
 * field. The injection sits at the head, so the field is set before the original method schedules
 * any parsing.
 */
package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.loot.LootTableOrigin;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootDataType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Records the {@link ResourceManager} handed to the loot manager when it loads, for
 * {@link LootTableOrigin}. Each load overwrites the reference.
 */
@Mixin(LootDataManager.class)
public class LootDataManagerMixin {

    /**
     * Runs on every call of the method, and each call takes one loot data type, so the field is
     * rewritten per call and the last call's manager remains.
     */
    @Inject(method = "scheduleElementParse", at = @At("HEAD"))
    private static void hempdustry$keepResources(LootDataType<?> type, ResourceManager resources,
            Executor executor, Map<LootDataType<?>, Map<Identifier, ?>> collector,
            CallbackInfoReturnable<CompletableFuture<?>> cir) {
        // Overwrites any earlier value, and nothing in this class clears it afterwards.
        LootTableOrigin.loading = resources;
    }
}
