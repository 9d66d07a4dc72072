// Stand-in for Minecraft's DyedItemColor: the dye colour stored on an item, as RGB.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.ItemStack;

public record DyedItemColor(int rgb) {
    public static final Codec<DyedItemColor> CODEC = Codec.INT.xmap(DyedItemColor::new, DyedItemColor::rgb);

    /** The stored colour made opaque, or the default when none is stored. */
    public static int getOrDefault(ItemStack stack, int defaultValue) {
        DyedItemColor dyed = stack.get(DataComponents.DYED_COLOR);
        return dyed != null ? FastColor.ARGB32.opaque(dyed.rgb()) : defaultValue;
    }
}
