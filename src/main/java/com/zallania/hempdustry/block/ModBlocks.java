package com.zallania.hempdustry.block;

import com.zallania.hempdustry.Hempdustry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's blocks. Static initializers register each block, and its block item, when the class
 * loads.
 */
public final class ModBlocks {

    private ModBlocks() {
    }

    public static final Block HEMP_CARPET = register("hemp_carpet");

    private static Block register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath(Hempdustry.MOD_ID, name);
        Block block = Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of()));
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        return block;
    }

    /** Forces this class to load so the blocks above get registered. */
    public static void registerBlocks() {
        Hempdustry.LOGGER.info("Registering Blocks for hempdustry");
    }
}
