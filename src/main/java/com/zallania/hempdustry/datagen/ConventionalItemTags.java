/*
 * Defines item tag keys under the c and forge namespaces for data generation. Some concepts appear
 * in both namespaces, and milk buckets and shears each appear under two c paths.
 */
package com.zallania.hempdustry.datagen;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

final class ConventionalItemTags {
    private ConventionalItemTags() {}

    static final class_6862<class_1792> MILK_BUCKETS = c("buckets/milk");
    static final class_6862<class_1792> STRINGS = c("strings");
    static final class_6862<class_1792> LEATHERS = c("leathers");
    static final class_6862<class_1792> ARMORS = c("armors");
    static final class_6862<class_1792> SOUP_FOODS = c("foods/soup");
    static final class_6862<class_1792> COOKIE_FOODS = c("foods/cookie");
    static final class_6862<class_1792> EDIBLE_WHEN_PLACED_FOODS = c("foods/edible_when_placed");
    static final class_6862<class_1792> FOODS = c("foods");
    static final class_6862<class_1792> CROPS = c("crops");
    static final class_6862<class_1792> BRICKS = c("bricks");
    static final class_6862<class_1792> STORAGE_BLOCKS = c("storage_blocks");
    static final class_6862<class_1792> CONCRETES = c("concretes");
    static final class_6862<class_1792> CONCRETE_POWDERS = c("concrete_powders");
    static final class_6862<class_1792> MUSIC_DISCS = c("music_discs");

    static final class_6862<class_1792> SHEAR_TOOLS = c("tools/shear");
    static final class_6862<class_1792> FERTILIZERS = c("fertilizers");

    /**
     * These flat paths sit beside the nested MILK_BUCKETS (buckets/milk) and SHEAR_TOOLS
     * (tools/shear), so tagging an item for both needs both keys.
     */
    static final class_6862<class_1792> OLD_MILK_BUCKETS = c("milk_buckets");
    static final class_6862<class_1792> OLD_SHEARS = c("shears");

    /**
     * Forge keys mostly pair with the c keys above, and are singular where the forge path is
     * singular, such as string and leather against strings and leathers.
     */
    static final class_6862<class_1792> FORGE_CROPS = forge("crops");
    static final class_6862<class_1792> FORGE_HEMP_CROPS = forge("crops/hemp");
    static final class_6862<class_1792> FORGE_STORAGE_BLOCKS = forge("storage_blocks");
    static final class_6862<class_1792> FORGE_HEMP_STORAGE_BLOCKS = forge("storage_blocks/hemp");
    static final class_6862<class_1792> FORGE_STRING = forge("string");
    static final class_6862<class_1792> FORGE_LEATHER = forge("leather");
    static final class_6862<class_1792> FORGE_ARMORS = forge("armors");
    static final class_6862<class_1792> FORGE_SHEARS = forge("shears");
    static final class_6862<class_1792> FORGE_FERTILIZERS = forge("fertilizers");
    static final class_6862<class_1792> FORGE_SEEDS = forge("seeds");

    /**
     * fiber_hemp has no c counterpart in this class.
     */
    static final class_6862<class_1792> FORGE_FIBER_HEMP = forge("fiber_hemp");

    /**
     * Same shape as the block helpers, but keyed on registry field_41197 instead of field_41254,
     * so these tags resolve against a different registry than ConventionalBlockTags; for example,
     * c("crops") names c:crops.
     */
    private static class_6862<class_1792> c(String path) {
        return class_6862.method_40092(class_7924.field_41197, new class_2960("c", path));
    }

    private static class_6862<class_1792> forge(String path) {
        return class_6862.method_40092(class_7924.field_41197, new class_2960("forge", path));
    }
}
