/*
 * Runs at the start of the cauldron's click handler and asks ModCauldronBehaviors for an
 * interaction keyed by the clicked hand's item. That interaction then decides whether vanilla
 * handling still runs.
 */
package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.block.ModCauldronBehaviors;

import net.minecraft.block.BlockState;
import net.minecraft.block.CauldronBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hands cauldron clicks to {@link ModCauldronBehaviors} for items that have an interaction there;
 * any result other than PASS replaces vanilla's handling. */
@Mixin(CauldronBlock.class)
public class CauldronMixin {

    /**
     * cancellable must be set for setReturnValue below to end the vanilla method early.
     */
    @Inject(method = "func_225533_a_", at = @At("HEAD"), cancellable = true)
    private void hempdustry$interact(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand,
                                     BlockRayTraceResult hit, CallbackInfoReturnable<ActionResultType> cir) {
        // The stack comes from the hand that clicked, so an off-hand click checks the off-hand
        // item.
        ItemStack stack = player.func_184586_b(hand);
        ModCauldronBehaviors.Interaction interaction = ModCauldronBehaviors.interaction(stack.func_77973_b());
        // Items without an interaction leave the vanilla handler untouched.
        if (interaction == null)
            return;
        ActionResultType result = interaction.interact(state, world, pos, player, hand, stack);
        if (result != ActionResultType.PASS) // PASS falls through to vanilla
            cir.setReturnValue(result);
    }
}
