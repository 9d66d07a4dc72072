/*
 * Lets GanjaCraftWorlds.block take over NbtUtils.readBlockState: when it returns a state for the
 * saved compound, that state is returned and the vanilla parse is skipped, while a null return
 * leaves vanilla reading as it was.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NbtUtils.class)
public class BlockStateMixin {

    @Inject(method = "readBlockState", at = @At("HEAD"), cancellable = true)
    private static void hempdustry$readGanjaCraft(CompoundTag saved, CallbackInfoReturnable<BlockState> cir) {
        BlockState converted = GanjaCraftWorlds.block(saved);
        if (converted != null) {
            cir.setReturnValue(converted);
        }
    }
}
