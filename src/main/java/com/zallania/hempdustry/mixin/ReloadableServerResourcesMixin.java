package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.loot.LootTableOrigin;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_2170;
import net.minecraft.class_3300;
import net.minecraft.class_5350;
import net.minecraft.class_5455;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures the registry access at data-pack load time and hands it to
 * {@link LootTableOrigin}.
 */
@Mixin(class_5350.class)
public class ReloadableServerResourcesMixin {

  /**
   * Runs at HEAD of this static load method, so the value is stored before each data-pack load
   * starts.
   */
  @Inject(method = "method_29466", at = @At("HEAD"))
  private static void hempdustry$keepRegistries(class_3300 resourceManager,
      class_5455.class_6890 registryAccess, class_7699 enabledFeatures,
      class_2170.class_5364 commandSelection, int commandPermissionLevel,
      Executor backgroundExecutor, Executor gameExecutor,
      CallbackInfoReturnable<CompletableFuture<class_5350>> cir) {
    // A plain static assignment: each load overwrites the last value, and it stays set even if
    // that load later fails.
    LootTableOrigin.registries = registryAccess;
  }
}
