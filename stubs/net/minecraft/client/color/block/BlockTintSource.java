// Stand-in for Minecraft's BlockTintSource: where one tint of a block's model comes from (only the type here).
package net.minecraft.client.color.block;

public interface BlockTintSource {
}
