package com.zallania.hempdustry;

import com.zallania.hempdustry.block.ModBlocks;
import com.zallania.hempdustry.item.ModFuelAndCompost;
import com.zallania.hempdustry.item.ModItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's common start, shared by every loader. */
public final class Hempdustry {
    public static final String MOD_ID = "hempdustry";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Hempdustry() {}

    /** Registers the mod's content; the loader calls it once, on the block registry's turn. */
    public static void init() {
        ModBlocks.registerBlocks();
        ModItems.registerItems();
        ModFuelAndCompost.registerComponents();
    }

    /** Declares the mod's own dynamic registries; this version of the mod has none yet. */
    public static void registerDynamicRegistries() {
    }
}
