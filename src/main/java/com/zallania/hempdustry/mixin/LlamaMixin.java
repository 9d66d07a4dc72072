package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.block.ModBlocks;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.level.Level;
import net.minecraft.network.syncher.EntityDataAccessor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets a llama wear hemp carpet in its carpet slot.
 */
@Mixin(Llama.class)
public abstract class LlamaMixin extends AbstractChestedHorse {

    @Shadow @Final private static EntityDataAccessor<Integer> DATA_SWAG_ID;

    protected LlamaMixin(EntityType<? extends AbstractChestedHorse> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Runs at TAIL, after the original updateContainerEquipment, so its write to DATA_SWAG_ID comes after
     * anything that method wrote.
     */
    @Inject(method = "updateContainerEquipment", at = @At("TAIL"))
    private void hempdustry$wearHempCarpet(CallbackInfo ci) {
        // Skipped while isClientSide is set, so only one side writes the tracked value.
        if (!level().isClientSide()) {
            // Checks slot 1 of inventory against the item form of the hemp carpet block.
            if (inventory.getItem(1).is(ModBlocks.HEMP_CARPET.asItem())) {
                entityData.set(DATA_SWAG_ID, 16);
            }
        }
    }
}
