/*
 * Swaps the tag passed into ItemStack.of for the one GanjaCraftWorlds.item returns, so vanilla
 * builds the stack from the converted data; a null return keeps the original tag.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemStack.class)
public class ItemStackMixin {

    @ModifyVariable(method = "of", at = @At("HEAD"), argsOnly = true)
    private static CompoundTag hempdustry$readGanjaCraft(CompoundTag tag) {
        CompoundTag converted = GanjaCraftWorlds.item(tag);
        return converted != null ? converted : tag;
    }
}
