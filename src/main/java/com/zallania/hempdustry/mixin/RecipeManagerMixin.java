package com.zallania.hempdustry.mixin;

import com.google.gson.JsonElement;
import com.zallania.hempdustry.compat.ReplacedRecipes;

import java.util.Map;

import net.minecraft.class_1863;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Filters replaced recipes out of every recipe reload.
 */
@Mixin(class_1863.class)
public class RecipeManagerMixin {

  /**
   * Runs at HEAD with argsOnly, so the recipes parameter is swapped before the method body reads
   * any entry.
   */
  @ModifyVariable(
      method = "method_20705(Ljava/util/Map;Lnet/minecraft/class_3300;Lnet/minecraft/class_3695;)V",
      at = @At("HEAD"), argsOnly = true)
  private Map<class_2960, JsonElement> hempdustry$dropReplaced(
      Map<class_2960, JsonElement> recipes) {
    // The returned map replaces the argument for the rest of this call.
    return ReplacedRecipes.without(recipes);
  }
}
