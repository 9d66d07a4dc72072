/*
 * Turns recipe descriptions into objects handed to an exporter, and a stored callback writes each
 * recipe's JSON only when the exporter asks. Shaped and shapeless recipes add group, category and
 * result, plus an advancement under a folder-based id. Machine recipes carry only a body the
 * caller writes and no advancement. Pattern lays grid rows out as ingredient lists and JSON, and
 * Finished adapts the pieces to the exporter's interface.
 */
package com.zallania.hempdustry.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallania.hempdustry.recipe.RecipeJson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_161;
import net.minecraft.class_170;
import net.minecraft.class_1799;
import net.minecraft.class_184;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_193;
import net.minecraft.class_2119;
import net.minecraft.class_2371;
import net.minecraft.class_2444;
import net.minecraft.class_2960;
import net.minecraft.class_5797;
import net.minecraft.class_7710;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

final class RecipeExport {
    private RecipeExport() {}

    record Pattern(Map<Character, class_1856> key, List<String> rows) {
        static Pattern of(Map<Character, class_1856> key, String... rows) {
            // The key is copied into a LinkedHashMap so the JSON key order follows the caller's
            // map iteration order, and the rows become an immutable list.
            return new Pattern(new LinkedHashMap<>(key), List.of(rows));
        }

        /**
         * Width comes from the first row alone, so every row must be that long; with no rows this
         * throws.
         */
        int width() {
            return this.rows.get(0).length();
        }

        int height() {
            return this.rows.size();
        }

        class_2371<class_1856> ingredients() {
            // Slots are row-major: rows "AB" and "C " give width 2, height 2 and four slots, with
            // C at index 2 and the space left as field_9017. Every other character must appear in
            // the key.
            class_2371<class_1856> out = class_2371.method_10213(this.width() * this.height(), class_1856.field_9017);
            for (int y = 0; y < this.height(); y++) {
                for (int x = 0; x < this.width(); x++) {
                    char c = this.rows.get(y).charAt(x);
                    out.set(y * this.width() + x, c == ' ' ? class_1856.field_9017 : this.key.get(c));
                }
            }
            return out;
        }

        void write(JsonObject json) {
            JsonArray pattern = new JsonArray();
            this.rows.forEach(pattern::add);
            json.add("pattern", pattern);

            JsonObject keys = new JsonObject();
            this.key.forEach((c, ingredient) -> keys.add(String.valueOf(c), ingredient.method_8089()));
            json.add("key", keys);
        }
    }

    /**
     * Combines a criterion named has_the_recipe, built from recipeId, with the caller's named
     * criterion, and passes recipeId to class_170.class_171.method_753.
     */
    static class_161.class_162 unlock(class_2960 recipeId, String criterionName, class_184 criterion) {
        return class_161.class_162.method_707()
                .method_708(class_5797.field_39377)
                .method_709("has_the_recipe", class_2119.method_27847(recipeId))
                .method_709(criterionName, criterion)
                .method_703(class_170.class_171.method_753(recipeId))
                .method_704(class_193.field_1257);
    }

    static void shaped(Consumer<class_2444> exporter, class_1865<?> serializer, class_2960 id,
            String group, Pattern pattern, class_1799 result, class_161.class_162 advancement, String folder,
            Consumer<JsonObject> extra) {
        // Fields are written in the order crafting properties, pattern, result, then extra, so
        // extra runs last and can add to or overwrite anything before it. The advancement id comes
        // from passing "recipes/" + folder + "/" to method_45138; for example, folder misc gives
        // "recipes/misc/".
        exporter.accept(new Finished(id, serializer, json -> {
            crafting(json, group);
            pattern.write(json);
            json.add("result", RecipeJson.toJson(result));
            extra.accept(json);
        }, advancement, id.method_45138("recipes/" + folder + "/")));
    }

    static void shapeless(Consumer<class_2444> exporter, class_1865<?> serializer, class_2960 id,
            String group, List<class_1856> ingredients, class_1799 result, class_161.class_162 advancement,
            String folder, Consumer<JsonObject> extra) {
        // Ingredients are serialized into the array in list order.
        exporter.accept(new Finished(id, serializer, json -> {
            crafting(json, group);
            JsonArray array = new JsonArray();
            ingredients.forEach(ingredient -> array.add(ingredient.method_8089()));
            json.add("ingredients", array);
            json.add("result", RecipeJson.toJson(result));
            extra.accept(json);
        }, advancement, id.method_45138("recipes/" + folder + "/")));
    }

    static void machine(Consumer<class_2444> exporter, class_1865<?> serializer, class_2960 id,
            Consumer<JsonObject> body) {
        // Both advancement fields are null, so method_10415 and method_10418 return null for
        // machine recipes.
        exporter.accept(new Finished(id, serializer, body, null, null));
    }

    static JsonObject ingredient(class_1856 ingredient) {
        // Throws if the ingredient serializes to something other than a JSON object.
        return ingredient.method_8089().getAsJsonObject();
    }

    private static void crafting(JsonObject json, String group) {
        // An empty group is omitted; the category is set on every call to the same constant.
        if (!group.isEmpty()) {
            json.addProperty("group", group);
        }
        json.addProperty("category", class_7710.field_40251.method_15434());
    }

    private record Finished(class_2960 id, class_1865<?> type, Consumer<JsonObject> body,
            @Nullable class_161.class_162 advancement, @Nullable class_2960 advancementId)
            implements class_2444 {
        @Override
        public void method_10416(JsonObject json) {
            // The body runs on every call rather than once, writing into whatever object the
            // caller supplies.
            this.body.accept(json);
        }

        @Override
        public class_2960 method_10417() {
            return this.id;
        }

        @Override
        public class_1865<?> method_17800() {
            return this.type;
        }

        @Override
        @Nullable
        public JsonObject method_10415() {
            // Serializes the builder on each call, or returns null when no advancement was given.
            return this.advancement == null ? null : this.advancement.method_698();
        }

        @Override
        @Nullable
        public class_2960 method_10418() {
            return this.advancementId;
        }

        @Override
        @Nullable
        public class_161.class_162 advancement() {
            return this.advancement;
        }

        @Override
        @Nullable
        public class_2960 advancementId() {
            return this.advancementId;
        }
    }

    static List<class_1856> list(class_1856... ingredients) {
        // Returns a mutable copy, unlike List.of, so callers may append ingredients.
        return new ArrayList<>(List.of(ingredients));
    }

    static String itemId(class_1799 stack) {
        // Looks up the stack's item in registry field_41178 and returns its id string.
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }
}
