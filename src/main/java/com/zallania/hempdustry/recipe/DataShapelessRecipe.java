/*
 * Wraps an already parsed shapeless recipe in a subclass reporting ModRecipes.DATA_SHAPELESS. JSON
 * goes through RecipeJson.shapeless, while network read and write are handed to the built-in
 * field_9031 serializer, and anything read from the network is wrapped again.
 */
package com.zallania.hempdustry.recipe;

import com.google.gson.JsonObject;

import net.minecraft.class_1865;
import net.minecraft.class_1867;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Shapeless twin of {@link DataShapedRecipe}: the result may carry NBT, the rest
 * is handled by vanilla's shapeless serializer.
 */
public class DataShapelessRecipe extends class_1867 {

    /**
     * Carries the base recipe's values over unchanged, including the result that RecipeJson
     * swapped in.
     */
    public DataShapelessRecipe(class_1867 vanilla) {
        super(vanilla.method_8114(), vanilla.method_8112(), vanilla.method_45441(),
                vanilla.method_8110(null), vanilla.method_8117());
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.DATA_SHAPELESS;
    }

    public static class Serializer implements class_1865<DataShapelessRecipe> {

        @Override
        public DataShapelessRecipe method_8121(class_2960 id, JsonObject json) {
            return new DataShapelessRecipe(RecipeJson.shapeless(id, json));
        }

        @Override
        public DataShapelessRecipe method_8122(class_2960 id, class_2540 buffer) {
            return new DataShapelessRecipe((class_1867) class_1865.field_9031.method_8122(id, buffer));
        }

        @Override
        public void method_8124(class_2540 buffer, DataShapelessRecipe recipe) {
            // Writes with the parent serializer, which matches the layout that the read above
            // expects.
            class_1865.field_9031.method_8124(buffer, recipe);
        }
    }
}
