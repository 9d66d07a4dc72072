package com.zallania.hempdustry.fabric.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lets villagers whose profession works farmland pick up items tagged as
 * villager-plantable seeds, as long as their inventory can take the stack.
 */
@Mixin(class_1646.class)
public abstract class VillagerSeedPickupMixin {
    /**
     * Only widens vanilla's answer. A true result passes through unchanged. A false one turns true
     * only for tagged stacks.
     */
    @ModifyReturnValue(method = "method_20820", at = @At("RETURN"))
    private boolean hempdustry$farmerTakesPlantableSeeds(boolean wants, class_1799 stack) {
        if (wants || !stack.method_31573(class_3489.field_44591)) {
            return wants;
        }
        class_1646 villager = (class_1646) (Object) this;
        // The inventory check runs only when the profession lists farmland.
        return villager.method_7231().method_16924().comp_822().contains(class_2246.field_10362)
                && villager.method_35199().method_27070(stack);
    }
}
