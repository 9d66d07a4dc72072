// Stand-in for Minecraft's RangeSelectItemModelProperty: a number an item model picks its look by (only the type here).
package net.minecraft.client.renderer.item.properties.numeric;

public interface RangeSelectItemModelProperty {
}
