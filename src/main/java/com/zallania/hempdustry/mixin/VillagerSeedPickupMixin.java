package com.zallania.hempdustry.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lets villagers whose profession works farmland pick up any item in the
 * plantable seeds tag, as long as it fits in their inventory.
 */
@Mixin(class_1646.class)
public abstract class VillagerSeedPickupMixin {

    @ModifyReturnValue(method = "method_20820", at = @At("RETURN"))
    private boolean hempdustry$farmerTakesPlantableSeeds(boolean wants, class_1799 stack) {
        // An item already wanted, or one outside the seeds tag, keeps the original answer.
        if (wants || !stack.method_31573(class_3489.field_44591)) {
            return wants;
        }

        // The cast holds because this mixin is applied only to class_1646.
        class_1646 villager = (class_1646) (Object) this;
        // Only professions with farmland among their secondary job sites, and only if the stack fits.
        return villager.method_7231().method_16924().comp_822().contains(class_2246.field_10362)
                && villager.method_35199().method_27070(stack);
    }
}
