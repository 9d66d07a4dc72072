// Stand-in for NeoForge's NewDatapackRegistryEvent: collects the data pack registries mods declare.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewDatapackRegistryEvent extends Event implements IModBusEvent {
    private final List<DataPackRegistry<?>> registries = new ArrayList<>();

    /** Declares a registry loaded from each world's data packs and, with a network codec, sent to clients. */
    public <T> void worldRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
        registries.add(new DataPackRegistry<>(key, codec, networkCodec));
    }

    public List<DataPackRegistry<?>> getRegistries() {
        return registries;
    }

    public record DataPackRegistry<T>(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
    }
}
