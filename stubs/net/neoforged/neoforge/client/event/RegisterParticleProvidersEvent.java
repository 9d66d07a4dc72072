// Stand-in for NeoForge's RegisterParticleProvidersEvent: the mod-bus event that takes the provider of each particle type.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers;

    public RegisterParticleProvidersEvent(Map<ParticleType<?>, ParticleProvider<?>> providers) {
        this.providers = providers;
    }

    /** The provider is made at once from a new sprite set for the type. */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
                                                             ParticleEngine.SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(new ParticleEngine.MutableSpriteSet()));
    }
}
