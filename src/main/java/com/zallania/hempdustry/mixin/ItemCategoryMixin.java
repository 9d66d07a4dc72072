/*
 * Makes Item implement ModItemGroups.ItemCategoryAccess with a setter that overwrites the item's
 * f_41377_ field, so any Item cast to that interface can have its CreativeModeTab replaced after
 * construction.
 */
package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.item.ModItemGroups;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Item.class)
public abstract class ItemCategoryMixin implements ModItemGroups.ItemCategoryAccess {

    @Shadow
    @Final
    @Mutable
    protected CreativeModeTab f_41377_;

    @Override
    public void hempdustry$setCategory(CreativeModeTab tab) {
        this.f_41377_ = tab;
    }
}
