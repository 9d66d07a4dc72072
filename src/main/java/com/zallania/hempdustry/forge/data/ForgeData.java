/*
 * Hooks Forge data generation to write biome modifier JSON. gather adds one BiomeModifiers
 * provider to the event's generator, enabled only when server data is requested. The provider
 * reads the features list of the ForgeRegistration behind Services.REGISTRATION and writes one
 * add_features file per entry. It returns a future that completes once every write has.
 */
package com.zallania.hempdustry.forge.data;

import com.google.gson.JsonObject;
import com.zallania.hempdustry.forge.ForgeRegistration;
import com.zallania.hempdustry.platform.Services;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.data.event.GatherDataEvent;

/**
 * Forge-side datagen assembly.
 */
public final class ForgeData {

    private ForgeData() {
    }

    public static void gather(GatherDataEvent event) {
        // The cast assumes the Forge registration service is the one loaded; any other
        // implementation throws ClassCastException here.
        ForgeRegistration registration = (ForgeRegistration) Services.REGISTRATION;
        event.getGenerator().addProvider(event.includeServer(),
                new BiomeModifiers(event.getGenerator().getPackOutput(), registration));
    }

    /**
     * Writes one {@code forge:add_features} biome modifier per registered feature, adding the
     * feature to the biomes of its tag at its generation step.
     */
    private record BiomeModifiers(PackOutput output,
                                  ForgeRegistration registration) implements DataProvider {

        @Override
        public CompletableFuture<?> m_213708_(CachedOutput cache) {
            // Files are placed under the data pack's forge/biome_modifier folder.
            PackOutput.PathProvider files =
                    output.m_245269_(PackOutput.Target.DATA_PACK, "forge/biome_modifier");
            List<CompletableFuture<?>> written = registration.features().stream()
                    .map(feature -> {
                        JsonObject json = new JsonObject();
                        json.addProperty("type", "forge:add_features");
                        // The leading # makes the biomes value a tag reference rather than a
                        // single biome id.
                        json.addProperty("biomes", "#" + feature.biomes().f_203868_());
                        json.addProperty("features", feature.feature().m_135782_().toString());
                        json.addProperty("step", feature.step().m_7912_());
                        // Each file path comes from the feature's id, so two entries with the same
                        // feature id write to one path.
                        return DataProvider.m_253162_(
                                cache, json, files.m_245731_(feature.feature().m_135782_()));
                    })
                    .toList();
            // With no features the array is empty and allOf returns an already completed future.
            return CompletableFuture.allOf(written.toArray(CompletableFuture[]::new));
        }

        @Override
        public String m_6055_() {
            return "Biome modifiers";
        }
    }
}
