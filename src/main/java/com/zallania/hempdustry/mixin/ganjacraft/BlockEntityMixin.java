/*
 * Hooks the head of BlockEntity.loadStatic twice, reading GanjaCraftWorlds.blockEntity as a
 * three-way answer for the saved id. A null result leaves loading untouched, an empty Optional
 * makes loadStatic return null so no block entity is created, and a present name is swapped into a
 * copy of the tag before vanilla reads it. Each hook checks the id on its own, so neither depends
 * on the other having run.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockEntity.class)
public class BlockEntityMixin {

    /** Drop block entities whose id has no modern equivalent. */
    @Inject(method = "loadStatic", at = @At("HEAD"), cancellable = true)
    private static void hempdustry$dropGanjaCraft(BlockPos pos, BlockState state, CompoundTag tag,
                                                  CallbackInfoReturnable<BlockEntity> cir) {
        // Only an empty Optional cancels; a null result, meaning the id has no entry, lets loading
        // continue.
        Optional<String> becomes = GanjaCraftWorlds.blockEntity(tag.getString("id"));
        if (becomes != null && becomes.isEmpty()) {
            cir.setReturnValue(null);
        }
    }

    /** Point renamed block entities at their modern id. */
    @ModifyVariable(method = "loadStatic", at = @At("HEAD"), argsOnly = true)
    private static CompoundTag hempdustry$readGanjaCraft(CompoundTag tag) {
        Optional<String> becomes = GanjaCraftWorlds.blockEntity(tag.getString("id"));
        if (becomes == null || becomes.isEmpty()) {
            return tag;
        }
        // Copying leaves the caller's tag unchanged; only the tag passed into loadStatic carries
        // the new id, so the block entity is created under the mapped name.
        CompoundTag converted = tag.copy();
        converted.putString("id", becomes.get());
        return converted;
    }
}
