// Stand-in for Minecraft's RecipeManager: the recipes a data reload read, by id (kept as their JSON).
package net.minecraft.world.item.crafting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private Map<Identifier, JsonElement> byName = Map.of();

    public RecipeManager() {
        super(new Gson(), "recipe");
    }

    @Override
    protected void apply(Map<Identifier, JsonElement> recipes, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Keeps each recipe's JSON unparsed; Minecraft decodes every entry into a recipe, skipping
        // failures.
        byName = Map.copyOf(recipes);
    }

    public Stream<Identifier> getRecipeIds() {
        return byName.keySet().stream();
    }
}
