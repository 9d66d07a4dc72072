/*
 * Wraps an already parsed shaped recipe in a subclass whose serializer is ModRecipes.DATA_SHAPED.
 * JSON is read through RecipeJson.shaped, while network read and write go to the built-in
 * serializer field_9035, and anything read from the network is wrapped again.
 */
package com.zallania.hempdustry.recipe;

import com.google.gson.JsonObject;

import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * A shaped recipe whose result is read with {@link RecipeJson#result}, so it may
 * carry NBT. Everything else is parsed and synced by vanilla's shaped serializer.
 */
public class DataShapedRecipe extends class_1869 {

    /**
     * Copies the parsed recipe's values into the subclass, so the result that RecipeJson built is
     * kept.
     */
    public DataShapedRecipe(class_1869 vanilla) {
        super(vanilla.method_8114(), vanilla.method_8112(), vanilla.method_45441(),
                vanilla.method_8150(), vanilla.method_8158(),
                vanilla.method_8117(), vanilla.method_8110(null), vanilla.method_49188());
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.DATA_SHAPED;
    }

    public static class Serializer implements class_1865<DataShapedRecipe> {

        @Override
        public DataShapedRecipe method_8121(class_2960 id, JsonObject json) {
            return new DataShapedRecipe(RecipeJson.shaped(id, json));
        }

        @Override
        public DataShapedRecipe method_8122(class_2960 id, class_2540 buffer) {
            return new DataShapedRecipe((class_1869) class_1865.field_9035.method_8122(id, buffer));
        }

        @Override
        public void method_8124(class_2540 buffer, DataShapedRecipe recipe) {
            // The parent serializer can write this recipe because it is a class_1869, and the read
            // above consumes the same layout.
            class_1865.field_9035.method_8124(buffer, recipe);
        }
    }
}
