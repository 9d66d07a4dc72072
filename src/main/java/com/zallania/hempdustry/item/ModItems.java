package com.zallania.hempdustry.item;

import com.zallania.hempdustry.Hempdustry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** The mod's items. Static initializers register each item when the class loads. */
public final class ModItems {

    private ModItems() {
    }

    public static final Item HEMP_LEAF = register("hemp_leaf", new Item.Properties());
    public static final Item FLIP_FLOPS = register("flip_flops", new Item.Properties().stacksTo(1));
    public static final Item HEMP_SHIRT = register("hemp_shirt", new Item.Properties().stacksTo(1));
    public static final Item HEMP_HAREM_PANTS = register("hemp_harem_pants", new Item.Properties().stacksTo(1));

    private static Item register(String name, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM,
                Identifier.fromNamespaceAndPath(Hempdustry.MOD_ID, name), new Item(properties));
    }

    /** Forces this class to load so the items above get registered. */
    public static void registerItems() {
        Hempdustry.LOGGER.info("Registering Items for hempdustry");
    }
}
