/*
 * Intercepts Item.fillItemCategory at its head. When the tab is CreativeModeTab.f_40754_ and the
 * item's registry namespace is hempdustry, it adds the stacks that ModItemGroups.searchStacks
 * returns for that item and cancels. In every other case the vanilla method runs unchanged.
 */
package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.item.ModItemGroups;

import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Item.class)
public abstract class CreativeSearchMixin {

    @Inject(method = "fillItemCategory", at = @At("HEAD"), cancellable = true)
    private void hempdustry$searchStacks(CreativeModeTab tab, NonNullList<ItemStack> list, CallbackInfo ci) {
        if (tab != CreativeModeTab.f_40754_) return;

        // The double cast through Object lets the mixin class refer to the Item instance it is
        // merged into.
        Item self = (Item) (Object) this;
        ResourceLocation id = Registry.f_122827_.m_7981_(self);
        if (!"hempdustry".equals(id.m_135827_())) return;

        list.addAll(ModItemGroups.searchStacks(self));
        // Cancelling keeps the vanilla body from also filling the list for this item.
        ci.cancel();
    }
}
