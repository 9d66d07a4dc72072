// Stand-in for Minecraft's ItemTintSource: where one tint of an item's model comes from (only the type here).
package net.minecraft.client.color.item;

public interface ItemTintSource {
}
