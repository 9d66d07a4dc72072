/*
 * Stores the frozen registry access in a static field on `LootTableOrigin` as each data-pack load
 * begins. Later readers of that field get the registries of the latest load.
 */
package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.loot.LootTableOrigin;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.commands.Commands;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures the registry access at data-pack load time and hands it to
 * {@link LootTableOrigin}.
 */
@Mixin(ReloadableServerResources.class)
public class ReloadableServerResourcesMixin {

  /**
   * A HEAD injection runs before any of `loadResources`'s own code, so the field is set before
   * that method starts its reload work. The parameter list must match the target's, with the
   * callback last. The return value is left untouched because the callback is never cancelled.
   */
  @Inject(method = "loadResources", at = @At("HEAD"))
  private static void hempdustry$keepRegistries(ResourceManager resourceManager,
      RegistryAccess.Frozen registryAccess, FeatureFlagSet enabledFeatures,
      Commands.CommandSelection commandSelection, int commandPermissionLevel,
      Executor backgroundExecutor, Executor gameExecutor,
      CallbackInfoReturnable<CompletableFuture<ReloadableServerResources>> cir) {
    // Each load replaces the value from the previous one.
    LootTableOrigin.registries = registryAccess;
  }
}
