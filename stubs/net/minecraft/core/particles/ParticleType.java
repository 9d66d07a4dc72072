// Stand-in for Minecraft's ParticleType: a kind of particle (only the type here).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
