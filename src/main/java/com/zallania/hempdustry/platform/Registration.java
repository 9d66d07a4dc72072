/*
 * Registration steps that the loader's implementation, found through Services.REGISTRATION,
 * performs in its own way: block entity types, block set and wood types, synced dynamic
 * registries, recipe syncing, creative tab builders, flammability and biome features. Common code
 * calls it with game types and ids only, so it never touches loader classes.
 */
package com.zallania.hempdustry.platform;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Registration work that each loader does its own way. */
public interface Registration {

    <T extends BlockEntity> BlockEntityType<T> blockEntityType(BlockEntityFactory<? extends T> factory, Block... blocks);

    /**
     * Extends an existing block entity type to more blocks, as the StartHempdustry run does
     * through BlockEntityTypeAddBlocksEvent.
     */
    void addValidBlocks(BlockEntityType<?> type, Block... blocks);

    /**
     * Takes a template and an id and returns the registered set type.
     */
    BlockSetType registerBlockSetType(Identifier id, BlockSetType template);

    /**
     * Needs the block set type the wood uses, such as one from registerBlockSetType.
     */
    WoodType registerWoodType(Identifier id, WoodType template, BlockSetType setType);

    <T> void registerSyncedDynamicRegistry(ResourceKey<Registry<T>> key, Codec<T> codec);

    /**
     * Pairs a recipe type with its serializer for syncing recipes.
     */
    void syncRecipes(RecipeType<?> type, RecipeSerializer<?> serializer);

    CreativeModeTab.Builder creativeTabBuilder();

    /**
     * The two odds are ints handed to the loader unchanged.
     */
    void flammable(Block block, int igniteOdds, int burnOdds);

    /**
     * Adds the placed feature, at that generation step, to every biome in the tag.
     */
    void addFeature(TagKey<Biome> biomes, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);

    /** Makes a block entity at a position, in a state. */
    @FunctionalInterface
    interface BlockEntityFactory<T extends BlockEntity> {
        /**
         * Called with the position and state of the block the entity is made for.
         */
        T create(BlockPos pos, BlockState state);
    }
}
