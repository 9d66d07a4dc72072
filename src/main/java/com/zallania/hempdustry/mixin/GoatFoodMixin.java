package com.zallania.hempdustry.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.zallania.hempdustry.item.ModItems;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_6054;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets a hemp leaf tempt goats. */
@Mixin(class_6054.class)
public abstract class GoatFoodMixin {

    @ModifyReturnValue(method = "method_35181", at = @At("RETURN"))
    private static class_1856 hempdustry$hempLeafTempts(class_1856 original) {
        // Keeps every stack the original ingredient matched and appends one hemp leaf stack. The
        // ingredient is rebuilt on each call.
        return class_1856.method_26964(Stream.concat(
                Arrays.stream(original.method_8105()),
                Stream.of(new class_1799(ModItems.HEMP_LEAF))
        ).distinct());
    }
}
