package com.zallania.hempdustry.neoforge;

import net.minecraft.world.item.crafting.RecipeMap;

import org.jetbrains.annotations.Nullable;

/** The recipes the server last sent to this client, kept for the mod's client code to read. */
public final class NeoForgeRecipes {
    private static volatile @Nullable RecipeMap recipes;

    private NeoForgeRecipes() {}

    /** Keeps the recipes sent on joining a world or on a reload, in place of the ones before. */
    public static void received(RecipeMap recipeMap) {
        recipes = recipeMap;
    }

    /** The recipes last received, or null before the client has joined a world. */
    public static @Nullable RecipeMap recipes() {
        return recipes;
    }
}
