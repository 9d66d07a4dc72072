package com.zallania.hempdustry.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.zallania.hempdustry.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Gives the hemp shirt and hemp harem pants their own undyed colour for the
 * armor layer, by replacing the default passed to the dyed-colour lookup.
 */
@Mixin(class_970.class)
public abstract class ArmorFeatureRendererMixin {
    /**
     * Only the fallback colour changes, so a dyed shirt or pants still resolves to its dye. Other
     * items get vanilla's default unchanged.
     */
    @WrapOperation(method = "method_4169", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9282;method_57470(Lnet/minecraft/class_1799;I)I"))
    private int hempdustry$hempUndyed(class_1799 stack, int undyed, Operation<Integer> original) {
        boolean hemp = stack.method_31574(ModItems.HEMP_SHIRT) || stack.method_31574(ModItems.HEMP_HAREM_PANTS);
        return original.call(stack, hemp ? 0xFFFFDFB7 : undyed);
    }
}
