package com.zallania.hempdustry.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.tags.ItemTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lets villagers whose profession works farmland pick up any item in the
 * plantable seeds tag, as long as it fits in their inventory.
 */
@Mixin(Villager.class)
public abstract class VillagerSeedPickupMixin {

    @ModifyReturnValue(method = "wantsToPickUp", at = @At("RETURN"))
    private boolean hempdustry$farmerTakesPlantableSeeds(boolean wants, ItemStack stack) {
        // An item already wanted, or one outside the seeds tag, keeps the original answer.
        if (wants || !stack.is(ItemTags.VILLAGER_PLANTABLE_SEEDS)) {
            return wants;
        }

        // The cast holds because this mixin is applied only to Villager.
        Villager villager = (Villager) (Object) this;
        // Only professions with farmland among their secondary job sites, and only if the stack fits.
        return villager.getVillagerData().getProfession().secondaryPoi().contains(Blocks.FARMLAND)
                && villager.getInventory().canAddItem(stack);
    }
}
