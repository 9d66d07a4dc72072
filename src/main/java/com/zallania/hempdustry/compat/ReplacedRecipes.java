package com.zallania.hempdustry.compat;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public final class ReplacedRecipes {
    private ReplacedRecipes() {}

    /**
     * Maps a recipe id to the id of the recipe that supersedes it.
     */
    public static final Map<class_2960, class_2960> REPLACED = Map.of(
            new class_2960("create", "cutting/runtime_generated/compat/create/tag_runtime_generated/compat/hempdustry/hemp_to_hemp_planks"),
            new class_2960("hempdustry", "compat/create/cutting/hemp_fiber"));

    /**
     * Removes a replaced recipe only when its replacement is also present. The map is copied only
     * on the first removal, so if nothing is removed the caller's map is returned unchanged.
     */
    public static Map<class_2960, JsonElement> without(Map<class_2960, JsonElement> recipes) {
        Map<class_2960, JsonElement> kept = recipes;
        for (var entry : REPLACED.entrySet()) {
            if (recipes.containsKey(entry.getKey()) && recipes.containsKey(entry.getValue())) {
                if (kept == recipes) {
                    kept = new HashMap<>(recipes);
                }
                kept.remove(entry.getKey());
            }
        }
        return kept;
    }
}
