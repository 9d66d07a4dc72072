package com.zallania.hempdustry.item;

import com.mojang.serialization.Codec;
import com.zallania.hempdustry.Hempdustry;
import com.zallania.hempdustry.block.ModBlocks;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Fuel times and compost chances of the mod's items, handed out as default components. The
 * values are those vanilla gives the like item: a leaf composts like leaves, a carpet burns like
 * carpet.
 */
public final class ModFuelAndCompost {

    private ModFuelAndCompost() {
    }

    /** Burn time in ticks. */
    public static final DataComponentType<Integer> FUEL_TIME = register("fuel_time", Codec.INT);
    /** Chance that one item raises the composter's level. */
    public static final DataComponentType<Float> COMPOST_CHANCE = register("compost_chance", Codec.FLOAT);

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
                Identifier.fromNamespaceAndPath(Hempdustry.MOD_ID, name),
                DataComponentType.<T>builder().persistent(codec).build());
    }

    /** Where the loader takes the default components. */
    public interface DefaultComponents {
        <T> void set(Item item, DataComponentType<T> type, T value);
    }

    public static void defaults(DefaultComponents components) {
        components.set(ModItems.HEMP_LEAF, COMPOST_CHANCE, 0.3F);
        components.set(ModBlocks.HEMP_CARPET.asItem(), FUEL_TIME, 67);
    }

    /** Forces this class to load so the component types above get registered. */
    public static void registerComponents() {
        Hempdustry.LOGGER.info("Registering Components for hempdustry");
    }
}
