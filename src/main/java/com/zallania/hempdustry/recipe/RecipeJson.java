/*
 * Builds shaped and shapeless recipes and item stacks from recipe JSON. The built-in serializers
 * parse each recipe, and the recipe is then rebuilt with a result read through result, which uses
 * stack and, when an nbt key is present, nbt. toJson writes a stack back in the form stack reads.
 */
package com.zallania.hempdustry.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1867;
import net.minecraft.class_1869;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_7923;

/**
 * Recipe JSON helpers for the custom recipe types: ingredients, result stacks
 * with optional count and NBT, and the shaped and shapeless builders.
 */
public final class RecipeJson {

    private RecipeJson() {
    }

    /**
     * Throws JsonSyntaxException when the key is absent, or when method_8103 is true for the
     * parsed ingredient, which the message reports as matching nothing.
     */
    public static class_1856 ingredient(JsonObject json, String key) {
        if (!json.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected an ingredient");
        }

        class_1856 ingredient = class_1856.method_8102(json.get(key), false);
        if (ingredient.method_8103()) {
            throw new JsonSyntaxException(key + " matches nothing");
        }
        return ingredient;
    }

    public static class_1799 result(JsonObject json, String key) {
        return stack(class_3518.method_15296(json, key));
    }

    public static class_1799 stack(JsonObject contents) {
        class_2960 itemId = new class_2960(class_3518.method_15265(contents, "item"));
        class_1792 item = class_7923.field_41178.method_17966(itemId)
                .orElseThrow(() -> new JsonSyntaxException("Unknown item '" + itemId + "'"));

        // A missing count defaults to 1, so an object holding only an item key yields a stack of
        // one.
        class_1799 stack = new class_1799(item, class_3518.method_15282(contents, "count", 1));
        // The NBT is applied after the count and replaces the stack's tag.
        if (contents.has("nbt")) {
            stack.method_7980(nbt(contents.get("nbt")));
        }
        return stack;
    }

    /**
     * The inverse of {@link #stack}: the item id, plus the count when it is not 1
     * and the NBT when there is any.
     */
    public static JsonObject toJson(class_1799 stack) {
        JsonObject json = new JsonObject();
        json.addProperty("item", class_7923.field_41178.method_10221(stack.method_7909()).toString());
        // A count of 1 is left out because stack reads a missing count as 1, so the count survives
        // a round trip.
        if (stack.method_7947() != 1) {
            json.addProperty("count", stack.method_7947());
        }
        // The NBT is written in its string form, which nbt accepts because it reads any element
        // that is not an object as a string.
        if (stack.method_7969() != null && !stack.method_7969().method_33133()) {
            json.addProperty("nbt", stack.method_7969().toString());
        }
        return json;
    }

    /** Parses the recipe with vanilla, then swaps in a result read by {@link #result}. */
    public static class_1869 shaped(class_2960 id, JsonObject json) {
        class_1869 base = (class_1869) class_1865.field_9035.method_8121(id, json);

        // The result that the built-in serializer read is dropped, and the id passed in replaces
        // the parsed one. Every other value comes from the base recipe.
        return new class_1869(id, base.method_8112(), base.method_45441(),
                base.method_8150(), base.method_8158(), base.method_8117(),
                result(json, "result"), base.method_49188());
    }

    public static class_1867 shapeless(class_2960 id, JsonObject json) {
        class_1867 base = (class_1867) class_1865.field_9031.method_8121(id, json);

        // Same rebuild as shaped: base values are kept and only the result is taken from the JSON.
        return new class_1867(id, base.method_8112(), base.method_45441(),
                result(json, "result"), base.method_8117());
    }

    private static class_2487 nbt(JsonElement element) {
        // A JSON object is turned back into text with toString before parsing, and any other
        // element is read as a string through method_15287.
        try {
            // Accept both a JSON object and its string form.
            return class_2522.method_10718(element.isJsonObject()
                    ? element.toString()
                    : class_3518.method_15287(element, "nbt"));
        } catch (CommandSyntaxException e) {
            // Parse failures are rethrown as JsonSyntaxException, the same type the helpers above
            // throw.
            throw new JsonSyntaxException("Invalid nbt: " + e.getMessage());
        }
    }
}
