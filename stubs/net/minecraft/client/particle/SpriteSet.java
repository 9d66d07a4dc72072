// Stand-in for Minecraft's SpriteSet: the sprites of one particle type (only the type here).
package net.minecraft.client.particle;

public interface SpriteSet {
}
