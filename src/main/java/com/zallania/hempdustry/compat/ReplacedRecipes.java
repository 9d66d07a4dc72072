/*
 * Drops recipes that a known replacement supersedes, but only when that replacement is present
 * too.
 */
package com.zallania.hempdustry.compat;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class ReplacedRecipes {
    private ReplacedRecipes() {}

    public static final Map<Identifier, Identifier> REPLACED = Map.of(
            Identifier.fromNamespaceAndPath("create", "cutting/runtime_generated/compat/create/tag_runtime_generated/compat/hempdustry/hemp_to_hemp_planks"),
            Identifier.fromNamespaceAndPath("hempdustry", "compat/create/cutting/hemp_fiber"));

    /**
     * Copy-on-write: the input map comes back untouched unless a removal is needed, and is then
     * copied once before the first removal. With both the create cutting key and the hempdustry
     * key present, the result omits the create key; if either is missing, nothing changes.
     */
    public static Map<Identifier, JsonElement> without(Map<Identifier, JsonElement> recipes) {
        Map<Identifier, JsonElement> kept = recipes;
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
