/*
 * Appends the hemp leaf to the ingredient that getTemptations returns, and keeps all of the
 * original stacks.
 */
package com.zallania.hempdustry.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.zallania.hempdustry.item.ModItems;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.entity.animal.goat.GoatAi;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets a hemp leaf tempt goats. */
@Mixin(GoatAi.class)
public abstract class GoatFoodMixin {

    @ModifyReturnValue(method = "getTemptations", at = @At("RETURN"))
    private static Ingredient hempdustry$hempLeafTempts(Ingredient original) {
        // The ingredient is rebuilt on every call: the original's stacks come first, followed by
        // one hemp leaf stack.
        return Ingredient.of(Stream.concat(
                Arrays.stream(original.getItems()),
                Stream.of(new ItemStack(ModItems.HEMP_LEAF))
        ).distinct());
    }
}
