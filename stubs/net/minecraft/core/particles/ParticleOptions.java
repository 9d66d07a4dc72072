// Stand-in for Minecraft's ParticleOptions: the options of one particle (only the type here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
