/*
 * Defines a hempdustry:any_of item predicate. Parsing splits the JSON object into an id list and
 * leftover fields, and the leftovers become an ordinary item predicate. A test passes only when
 * the stack's item is in the list and that predicate also passes. register must run before any
 * JSON naming this type is parsed.
 */
package com.zallania.hempdustry.forge;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

/** A custom item predicate (hempdustry:any_of): passes when the stack's item is one of the
 * listed ids and the remaining fields, read as a vanilla item predicate, also match.
 * Serializes back to the JSON it was read from. */
public final class AnyOfItemPredicate extends ItemPredicate {

    public static final ResourceLocation TYPE = new ResourceLocation("hempdustry", "any_of");

    /**
     * Insertion-ordered; duplicate ids collapse to one entry, and an empty list makes every test
     * fail.
     */
    private final Set<Item> items;
    private final ItemPredicate rest;
    private final JsonObject json;

    private AnyOfItemPredicate(Set<Item> items, ItemPredicate rest, JsonObject json) {
        this.items = items;
        this.rest = rest;
        this.json = json;
    }

    public static void register() {
        ItemPredicate.register(TYPE, AnyOfItemPredicate::fromJson);
    }

    /**
     * Example: {type, items:[stick, paper], count:{min:2}} gives items {stick, paper} and rest
     * {count:{min:2}}, so a stack of three paper passes and a stack of one paper fails.
     */
    private static ItemPredicate fromJson(JsonObject json) {
        JsonArray list = JSONUtils.func_151214_t(json, "items");
        Set<Item> items = new LinkedHashSet<>();
        for (JsonElement each : list) {
            ResourceLocation id = new ResourceLocation(JSONUtils.func_151206_a(each, "item"));
            // An id missing from the item registry aborts the whole parse with
            // JsonSyntaxException.
            items.add(Registry.field_212630_s.func_241873_b(id)
                    .orElseThrow(() -> new JsonSyntaxException("Unknown item id '" + id + "'")));
        }
        JsonObject rest = new JsonObject();
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            if (!field.getKey().equals("type") && !field.getKey().equals("items"))
                rest.add(field.getKey(), field.getValue());
        }
        return new AnyOfItemPredicate(items, ItemPredicate.func_192492_a(rest), json);
    }

    @Override
    public boolean func_192493_a(ItemStack stack) {
        return items.contains(stack.func_77973_b()) && this.rest.func_192493_a(stack);
    }

    @Override
    public JsonElement func_200319_a() {
        // Returns the stored object itself, with type and items still in it.
        return this.json;
    }
}
