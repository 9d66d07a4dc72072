package com.zallania.hempdustry.item.custom;

import net.minecraft.world.item.ItemStack;

/** What a smoking device holds for a puff. */
public record SmokeContents(ItemStack stack, Quality quality) {
}
