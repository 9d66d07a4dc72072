package com.zallania.hempdustry.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.zallania.hempdustry.item.ModItems;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.animal.goat.Goat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes hemp leaves a breeding item for goats.
 */
@Mixin(Animal.class)
public abstract class GoatBreedsOnHempLeafMixin {

    @SuppressWarnings("ConstantConditions")
    @ModifyReturnValue(method = "isFood", at = @At("RETURN"))
    private boolean hempdustry$goatsEatHempLeaf(boolean original, ItemStack stack) {
        // The mixin applies to every Animal, so the instanceof check limits the extra item to
        // Goat. Every other result passes through unchanged.
        return original || ((Object) this instanceof Goat && stack.is(ModItems.HEMP_LEAF));
    }
}
