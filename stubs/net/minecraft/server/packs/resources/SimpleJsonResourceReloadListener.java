// Stand-in for Minecraft's SimpleJsonResourceReloadListener: on a reload, reads one data folder's
// JSON files in the background and applies them on the game's executor.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener {
    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /**
     * No barrier here: apply runs once this listener's files are read, not after every listener
     * has prepared, as in vanilla.
     */
    public CompletableFuture<Void> reload(ResourceManager resourceManager, Executor backgroundExecutor, Executor gameExecutor) {
        return CompletableFuture.supplyAsync(() -> {
            Map<Identifier, JsonElement> read = new HashMap<>();
            scanDirectory(resourceManager, directory, gson, read);
            return read;
        }, backgroundExecutor).thenAcceptAsync(read -> apply(read, resourceManager, InactiveProfiler.INSTANCE), gameExecutor);
    }

    protected abstract void apply(Map<Identifier, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler);

    /** Reads "ns:directory/path.json" files into "ns:path" ids. */
    public static void scanDirectory(ResourceManager resourceManager, String directory, Gson gson, Map<Identifier, JsonElement> output) {
        resourceManager.listResources(directory, file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
            String path = file.getPath();
            Identifier id = Identifier.fromNamespaceAndPath(file.getNamespace(),
                    path.substring(directory.length() + 1, path.length() - ".json".length()));
            // Bad JSON throws here and fails the reload; vanilla logs it and skips that file.
            output.put(id, gson.fromJson(resource.content(), JsonElement.class));
        });
    }
}
