// Stand-in for Minecraft's PlacedFeature: only a type for feature keys.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
}
