package com.zallania.hempdustry.neoforge.client;

import net.minecraft.util.FastColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/**
 * Tells the client the default dye color of undyed hemp: the color stored on the item, or
 * {@code 0xFFFFDFB7} when none is set.
 */
final class UndyedHempExtensions implements IClientItemExtensions {
    /**
     * Dye colors are stored as RGB, so a stored color without alpha bits would otherwise render
     * fully transparent.
     */
    @Override
    public int getDefaultDyeColor(ItemStack stack) {
        // The color is always returned fully opaque.
        return FastColor.ARGB32.opaque(DyedItemColor.getOrDefault(stack, 0xFFFFDFB7));
    }
}
