/*
 * Rewrites the recipe JSON map at the start of each recipe reload, so `apply` works only on the
 * map that `ReplacedRecipes.without` returns.
 */
package com.zallania.hempdustry.mixin;

import com.google.gson.JsonElement;
import com.zallania.hempdustry.compat.ReplacedRecipes;

import java.util.Map;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Filters replaced recipes out of every recipe reload.
 */
@Mixin(RecipeManager.class)
public class RecipeManagerMixin {

  /**
   * Injecting at HEAD with `argsOnly` makes Mixin pick the one `Map` parameter of `apply` by its
   * type, before the method body reads it.
   */
  @ModifyVariable(
      method = "apply(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V",
      at = @At("HEAD"), argsOnly = true)
  private Map<Identifier, JsonElement> hempdustry$dropReplaced(
      Map<Identifier, JsonElement> recipes) {
    // The returned map takes the place of the argument for the rest of `apply`.
    return ReplacedRecipes.without(recipes);
  }
}
