/*
 * Base for recipe serializers whose subclasses implement all three abstract methods: one builds a
 * recipe from an id and a JSON object, one from an id and a network buffer, and one writes a
 * recipe into a buffer. The factory handed to the parent constructor throws
 * UnsupportedOperationException if it is ever called.
 */
package com.zallania.hempdustry.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SimpleRecipeSerializer;

public abstract class ModRecipeSerializer<T extends Recipe<?>> extends SimpleRecipeSerializer<T> {

    protected ModRecipeSerializer() {
        super(id -> {
            throw new UnsupportedOperationException(
                    "Read by the serializer itself: " + id);
        });
    }

    @Override
    public abstract T m_6729_(ResourceLocation id, JsonObject json);

    @Override
    public abstract T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    @Override
    public abstract void m_6178_(FriendlyByteBuf buffer, T recipe);
}
