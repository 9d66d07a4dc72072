/*
 * Checks the mod's hooks from the game's side: farmer villagers picking up seeds, goats eating and
 * following hemp leaves, llamas showing hemp carpet, and recipe replacement after a data reload.
 * Each test builds its own entities on a shared level and asserts the game's own answers, so a
 * change to a hook shows up here as a failed assertion.
 */
package com.zallania.hempdustry;

import static java.util.stream.Collectors.toSet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallania.hempdustry.block.ModBlocks;
import com.zallania.hempdustry.compat.ReplacedRecipes;
import com.zallania.hempdustry.item.ModItems;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.goat.GoatAi;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** The game hooks the mod's mixins add, as the game calls them. */
class GameHooksTest {
    /**
     * The level built with false is the one the tests use as the server, as opposed to the level
     * built with true in the llama test.
     */
    static final Level SERVER = new Level(false);

    @Test
    void farmersPickUpPlantableSeedsTheyCanHold() {
        // Binds the tag to exactly wheat and pumpkin seeds, so the test does not rest on tag data
        // loaded from packs.
        BuiltInRegistries.ITEM.bindTags(Map.of(ItemTags.VILLAGER_PLANTABLE_SEEDS, List.of(Items.WHEAT_SEEDS, Items.PUMPKIN_SEEDS)));
        Villager farmer = EntityType.VILLAGER.create(SERVER);
        farmer.setVillagerData(farmer.getVillagerData().setProfession(VillagerProfession.FARMER));
        Villager unemployed = EntityType.VILLAGER.create(SERVER);
        ItemStack seeds = new ItemStack(Items.PUMPKIN_SEEDS);

        // Only the farmer wants pumpkin seeds; a stick is refused, and the unemployed villager
        // still wants wheat seeds but not pumpkin ones.
        assertTrue(farmer.wantsToPickUp(seeds));
        assertFalse(farmer.wantsToPickUp(new ItemStack(Items.STICK)));
        assertFalse(unemployed.wantsToPickUp(seeds));
        assertTrue(unemployed.wantsToPickUp(new ItemStack(Items.WHEAT_SEEDS)));
        // Every slot is filled with 64 sticks, leaving no room, so the farmer refuses seeds it
        // would otherwise pick up.
        for (int slot = 0; slot < farmer.getInventory().getContainerSize(); slot++) {
            farmer.getInventory().setItem(slot, new ItemStack(Items.STICK, 64));
        }
        assertFalse(farmer.wantsToPickUp(seeds));
    }

    @Test
    void goatsBreedOnAndFollowHempLeaves() {
        ItemStack leaf = new ItemStack(ModItems.HEMP_LEAF);

        // Hemp leaves join wheat as goat food and temptation, while a llama still refuses the
        // leaf, so the change reaches goats alone.
        assertTrue(EntityType.GOAT.create(SERVER).isFood(leaf));
        assertTrue(EntityType.GOAT.create(SERVER).isFood(new ItemStack(Items.WHEAT)));
        assertTrue(GoatAi.getTemptations().test(leaf));
        assertTrue(GoatAi.getTemptations().test(new ItemStack(Items.WHEAT)));
        assertFalse(EntityType.LLAMA.create(SERVER).isFood(leaf));
    }

    @Test
    void llamasShowHempCarpetOnTheServerOnly() throws ReflectiveOperationException {
        Llama llama = EntityType.LLAMA.create(SERVER);
        Llama onClient = EntityType.LLAMA.create(new Level(true));

        // The same stack goes into the same slot on both llamas; the server one reads 16, the
        // client one -1, and swapping in a stick drops the server one back to -1.
        llama.getSlot(401).set(new ItemStack(ModBlocks.HEMP_CARPET));
        onClient.getSlot(401).set(new ItemStack(ModBlocks.HEMP_CARPET));
        assertEquals(16, swag(llama));
        assertEquals(-1, swag(onClient));
        llama.getSlot(401).set(new ItemStack(Items.STICK));
        assertEquals(-1, swag(llama));
    }

    @Test
    void aReplacedRecipeGoesOnlyBesideItsReplacement() {
        // Takes one entry of REPLACED: the key is the replaced recipe and the value its
        // replacement.
        var replaced = ReplacedRecipes.REPLACED.entrySet().iterator().next();

        // With both recipes present only the replacement survives the reload; with the replaced
        // one alone, it stays.
        assertEquals(Set.of(replaced.getValue()), recipesAfterReload(replaced.getKey(), replaced.getValue()));
        assertEquals(Set.of(replaced.getKey()), recipesAfterReload(replaced.getKey()));
    }

    @SuppressWarnings("unchecked")
    static int swag(Llama llama) throws ReflectiveOperationException {
        // Reads the static accessor by reflection, and get(null) works because the field is
        // static; setAccessible lets the read happen whatever the field's access.
        Field id = Llama.class.getDeclaredField("DATA_SWAG_ID");
        id.setAccessible(true);
        return llama.getEntityData().get((EntityDataAccessor<Integer>) id.get(null));
    }

    /**
     * Builds one pack in which each recipe id maps to an empty JSON object at recipe/<path>.json,
     * so hempdustry:x becomes hempdustry:recipe/x.json, then reloads the server data and returns
     * the recipe ids that remain.
     */
    static Set<Identifier> recipesAfterReload(Identifier... recipes) {
        Map<Identifier, String> files = new HashMap<>();
        for (Identifier recipe : recipes) {
            files.put(Identifier.fromNamespaceAndPath(recipe.getNamespace(), "recipe/" + recipe.getPath() + ".json"), "{}");
        }
        // The pack's source is PackSource.DEFAULT, not WORLD, so these recipes load as the game's
        // or a mod's.
        ResourceManager resources = new ResourceManager(List.of(new PackResources(new PackLocationInfo("mods", PackSource.DEFAULT), files)));
        // Runnable::run is passed for both executors, so the load runs on the calling thread and
        // join returns once it finishes.
        return ReloadableServerResources.loadResources(resources, new RegistryAccess.Frozen() {}, FeatureFlagSet.of(),
                        Commands.CommandSelection.DEDICATED, 2, Runnable::run, Runnable::run)
                .join().getRecipeManager().getRecipeIds().collect(toSet());
    }
}
