// Stand-in for Minecraft's ParticleEngine: only its sprite sets and the registrations that make providers from them.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    /** The sprites of one particle type, filled when the particle textures load (never, here). */
    public static class MutableSpriteSet implements SpriteSet {
    }
}
