/*
 * Generates one NeoForge add_features biome-modifier JSON per feature declaration held by the
 * platform registration during client data generation. gather hands a provider to the event, and
 * the provider's run turns each declaration into a JSON file under the data pack's
 * neoforge/biome_modifier folder, finishing only when every write has finished.
 */
package com.zallania.hempdustry.neoforge.data;

import com.google.gson.JsonObject;
import com.zallania.hempdustry.neoforge.NeoForgeRegistration;
import com.zallania.hempdustry.platform.Services;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Client-side data providers specific to NeoForge: the biome modifiers for the registered
 * feature declarations.
 */
public final class NeoForgeData {
    private NeoForgeData() {}

    public static void gather(GatherDataEvent.Client event) {
        // The shared registration service must be the NeoForge implementation here, since the cast
        // throws otherwise.
        var registration = (NeoForgeRegistration) Services.REGISTRATION;
        event.createProvider(output -> new BiomeModifiers(output, registration));
    }

    /** One {@code neoforge:add_features} biome-modifier JSON per registered feature declaration. */
    private record BiomeModifiers(PackOutput output, NeoForgeRegistration registration) implements DataProvider {
        @Override
        public CompletableFuture<?> run(CachedOutput cache) {
            var files = output.createPathProvider(PackOutput.Target.DATA_PACK, "neoforge/biome_modifier");

            var writes = registration.features().stream()
                    .map(feature -> {
                        var json = new JsonObject();
                        json.addProperty("type", "neoforge:add_features");
                        // The leading "#" makes the biomes value a tag reference, so a tag at ns:x
                        // becomes "#ns:x".
                        json.addProperty("biomes", "#" + feature.biomes().location());
                        json.addProperty("features", feature.feature().identifier().toString());
                        json.addProperty("step", feature.step().getSerializedName());
                        // The file is named after the feature identifier, so two declarations with
                        // the same feature would write to the same path.
                        return DataProvider.saveStable(cache, json, files.json(feature.feature().identifier()));
                    })
                    .toList();

            // With no declarations this future completes at once and no files are written.
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        }

        @Override
        public String getName() {
            return "Biome modifiers";
        }
    }
}
