package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.loot.LootTableOrigin;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_60;
import net.minecraft.class_8490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Records the {@link class_3300} handed to the loot manager when it loads, for
 * {@link LootTableOrigin}. Each load overwrites the reference.
 */
@Mixin(class_60.class)
public class LootDataManagerMixin {

    @Inject(method = "method_51194", at = @At("HEAD"))
    private static void hempdustry$keepResources(class_8490<?> type, class_3300 resources,
            Executor executor, Map<class_8490<?>, Map<class_2960, ?>> collector,
            CallbackInfoReturnable<CompletableFuture<?>> cir) {
        // Overwritten at the start of every call and never cleared. Readers see the resources from
        // the most recent call, not necessarily the one for their own type.
        LootTableOrigin.loading = resources;
    }
}
