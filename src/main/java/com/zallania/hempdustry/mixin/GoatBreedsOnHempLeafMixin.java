package com.zallania.hempdustry.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.zallania.hempdustry.item.ModItems;

import net.minecraft.class_1429;
import net.minecraft.class_1799;
import net.minecraft.class_6053;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes hemp leaves a breeding item for goats.
 */
@Mixin(class_1429.class)
public abstract class GoatBreedsOnHempLeafMixin {

    @SuppressWarnings("ConstantConditions")
    @ModifyReturnValue(method = "method_6481", at = @At("RETURN"))
    private boolean hempdustry$goatsEatHempLeaf(boolean original, class_1799 stack) {
        // The mixin applies to every class_1429, so the instanceof check limits the extra item to
        // class_6053. Every other result passes through unchanged.
        return original || ((Object) this instanceof class_6053 && stack.method_31574(ModItems.HEMP_LEAF));
    }
}
