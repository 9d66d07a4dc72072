// Stand-in for Minecraft's LootDataManager: loads the loot tables of a data reload, each handed to
// NeoForge's loot table hook (LootTableLoadEvent) before it is kept.
package net.minecraft.world.level.storage.loot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.neoforged.neoforge.common.CommonHooks;

public class LootDataManager {
    private static final Gson GSON = new Gson();
    private final HolderLookup.Provider registries;
    private Map<Identifier, LootTable> tables = Map.of();

    public LootDataManager(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    public CompletableFuture<Void> reload(ResourceManager resources, Executor backgroundExecutor, Executor gameExecutor) {
        Map<LootDataType<?>, Map<Identifier, ?>> collector = new HashMap<>();
        CompletableFuture<?>[] parses = LootDataType.values()
                .map(type -> scheduleElementParse(type, resources, backgroundExecutor, collector))
                .toArray(CompletableFuture[]::new);
        return CompletableFuture.allOf(parses).thenAcceptAsync(done -> apply(collector), gameExecutor);
    }

    private static <T> CompletableFuture<?> scheduleElementParse(LootDataType<T> type, ResourceManager resources,
            Executor executor, Map<LootDataType<?>, Map<Identifier, ?>> collector) {
        Map<Identifier, T> elements = new HashMap<>();
        collector.put(type, elements);
        return CompletableFuture.runAsync(() -> {
            Map<Identifier, JsonElement> json = new HashMap<>();
            SimpleJsonResourceReloadListener.scanDirectory(resources, type.directory(), GSON, json);
            json.forEach((id, element) -> type.deserialize(id, element).ifPresent(value -> elements.put(id, value)));
        }, executor);
    }

    /**
     * Unlike Minecraft's LootDataManager, no cross-table validation runs, and predicates and item
     * modifiers are never loaded; each parsed table only goes through the NeoForge hook before the
     * whole map replaces the old one.
     */
    @SuppressWarnings("unchecked")
    private void apply(Map<LootDataType<?>, Map<Identifier, ?>> collector) {
        Map<Identifier, LootTable> loaded = new HashMap<>();
        ((Map<Identifier, LootTable>) collector.get(LootDataType.TABLE))
                .forEach((id, table) -> loaded.put(id, CommonHooks.loadLootTable(registries, id, table)));
        tables = loaded;
    }

    public LootTable getLootTable(Identifier id) {
        return tables.getOrDefault(id, LootTable.EMPTY);
    }
}
