// Stand-in for Minecraft's ReloadableServerResources: a server's data-pack contents (recipes and loot
// tables; no functions, commands or tags here), loaded together from the packs' resources.
package net.minecraft.server;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class ReloadableServerResources {
    private final RecipeManager recipes = new RecipeManager();
    private final LootDataManager lootData;

    private ReloadableServerResources(RegistryAccess.Frozen registryAccess) {
        lootData = new LootDataManager(registryAccess);
    }

    /**
     * The feature flags, command selection and function level are ignored here; vanilla uses them
     * for recipes, commands and functions.
     */
    public static CompletableFuture<ReloadableServerResources> loadResources(ResourceManager resourceManager,
            RegistryAccess.Frozen registryAccess, FeatureFlagSet enabledFeatures,
            Commands.CommandSelection commandSelection, int functionCompilationLevel,
            Executor backgroundExecutor, Executor gameExecutor) {
        ReloadableServerResources resources = new ReloadableServerResources(registryAccess);
        return CompletableFuture.allOf(
                resources.lootData.reload(resourceManager, backgroundExecutor, gameExecutor),
                resources.recipes.reload(resourceManager, backgroundExecutor, gameExecutor))
                .thenApply(done -> resources);
    }

    public RecipeManager getRecipeManager() {
        return recipes;
    }

    public LootDataManager getLootData() {
        return lootData;
    }
}
