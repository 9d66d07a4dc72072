/*
 * Connects the platform registration calls to NeoForge. Some calls take effect at once: block
 * entity types, block set and wood types, creative tab builders and flammability. Datapack
 * registries and extra valid blocks for block entity types wait in `Pending` queues until their
 * event reaches the package-private handlers. Recipe types to sync and biome features are only
 * recorded here; `onDatapackSync` sends the recipe types, and `features()` exposes the feature
 * list. Default item components are set in `onModifyDefaultComponents` by routing
 * `ModFuelAndCompost.defaults` into `event.modify`.
 */
package com.zallania.hempdustry.neoforge;

import com.mojang.serialization.Codec;
import com.zallania.hempdustry.item.ModFuelAndCompost;
import com.zallania.hempdustry.platform.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.registries.NewDatapackRegistryEvent;

/**
 * NeoForge's implementation of {@link Registration}.
 *
 * <p>Work that needs a NeoForge event is collected in {@link Pending} queues and handed over
 * when the event arrives.</p>
 */
public final class NeoForgeRegistration implements Registration {

    /**
     * Emptied by `onNewDatapackRegistries`; a later `registerSyncedDynamicRegistry` call throws
     * `IllegalStateException`.
     */
    private final Pending<NewDatapackRegistryEvent> dynamicRegistries =
            new Pending<>("datapack registries");
    /**
     * Emptied by `onAddBlocks`; from then on `addValidBlocks` throws.
     */
    private final Pending<BlockEntityTypeAddBlocksEvent> validBlocks =
            new Pending<>("block entity blocks");
    /**
     * A set, so registering a type twice keeps one entry; iteration follows first insertion.
     */
    private final Set<RecipeType<?>> syncedRecipes = new LinkedHashSet<>();
    /**
     * Unlike the recipe types, duplicates are kept: two identical `addFeature` calls give two
     * entries.
     */
    private final List<Feature> features = new ArrayList<>();

    // --- Registration ---------------------------------------------------------------------

    @Override
    public <T extends BlockEntity> BlockEntityType<T> blockEntityType(
            BlockEntityFactory<? extends T> factory, Block... blocks) {
        // The given blocks are the type's starting valid blocks. `Set.of` throws on a duplicate or
        // null block, and more blocks can still be queued with `addValidBlocks`.
        return new BlockEntityType<>(factory::create, Set.of(blocks));
    }

    @Override
    public void addValidBlocks(BlockEntityType<?> type, Block... blocks) {
        // The type and blocks are captured now, and the event applies them later.
        validBlocks.add(event -> event.modify(type, blocks));
    }

    @Override
    public BlockSetType registerBlockSetType(Identifier id, BlockSetType template) {
        // Every property is copied from the template and only the name changes. For example, id
        // `hempdustry:hemp` gives a type named `"hempdustry:hemp"`.
        return BlockSetType.register(new BlockSetType(id.toString(),
                template.canOpenByHand(), template.canOpenByWindCharge(), template.canButtonBeActivatedByArrows(),
                template.pressurePlateSensitivity(), template.soundType(),
                template.doorClose(), template.doorOpen(), template.trapdoorClose(), template.trapdoorOpen(),
                template.pressurePlateClickOff(), template.pressurePlateClickOn(),
                template.buttonClickOff(), template.buttonClickOn()));
    }

    @Override
    public WoodType registerWoodType(Identifier id, WoodType template, BlockSetType setType) {
        // As with block sets, the template supplies the sounds, while the name comes from id and
        // the set type from `setType`.
        return WoodType.register(new WoodType(id.toString(), setType,
                template.soundType(), template.hangingSignSoundType(),
                template.fenceGateClose(), template.fenceGateOpen()));
    }

    @Override
    public <T> void registerSyncedDynamicRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
        // The same codec fills both codec arguments of the event call.
        dynamicRegistries.add(event -> event.worldRegistry(key, codec, codec));
    }

    /**
     * The serializer is not used; only the type is recorded, and that takes effect at the next
     * datapack sync.
     */
    @Override
    public void syncRecipes(RecipeType<?> type, RecipeSerializer<?> serializer) {
        // recipes of these types are sent to the clients on datapack sync
        syncedRecipes.add(type);
    }

    /** Whether the recipes of this type are sent to the clients (see {@link #syncRecipes}). */
    public boolean sendsRecipes(RecipeType<?> type) {
        return syncedRecipes.contains(type);
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        // This is vanilla's builder with nothing NeoForge-specific added.
        return CreativeModeTab.builder();
    }

    /**
     * This is applied straight to the vanilla fire block, with no queue or event.
     */
    @Override
    public void flammable(Block block, int igniteOdds, int burnOdds) {
        ((FireBlock) Blocks.FIRE).setFlammable(block, igniteOdds, burnOdds);
    }

    @Override
    public void addFeature(TagKey<Biome> biomes, GenerationStep.Decoration step,
                           ResourceKey<PlacedFeature> feature) {
        // The feature is only recorded; this class never adds it to biomes itself.
        features.add(new Feature(biomes, step, feature));
    }

    /** A placed feature to add to the biomes of a tag, in a generation step. */
    public record Feature(TagKey<Biome> biomes, GenerationStep.Decoration step,
                          ResourceKey<PlacedFeature> feature) {
    }

    // --- event handlers -------------------------------------------------------------------

    void onNewDatapackRegistries(NewDatapackRegistryEvent event) {
        // If the event fired again, the queue would already be null and nothing would run.
        dynamicRegistries.handOver(event);
    }

    void onAddBlocks(BlockEntityTypeAddBlocksEvent event) {
        validBlocks.handOver(event);
    }

    void onDatapackSync(OnDatapackSyncEvent event) {
        // This sends the types recorded up to now; a type added later goes out only at the next
        // sync.
        event.sendRecipes(syncedRecipes);
    }

    void onModifyDefaultComponents(ModifyDefaultComponentsEvent event) {
        // `ModFuelAndCompost.defaults` runs each time the event fires. Each `set` it makes becomes
        // one `modify` on that item, and the lambda's third argument is unused.
        ModFuelAndCompost.defaults(new ModFuelAndCompost.DefaultComponents() {
            @Override
            public <T> void set(Item item, DataComponentType<T> type, T value) {
                event.modify(item, (builder, registries, ignored) -> builder.set(type, value));
            }
        });
    }

    /** The features added so far, see {@link #addFeature}. */
    public List<Feature> features() {
        // The result is a read-only view, so later `addFeature` calls show through it.
        return Collections.unmodifiableList(features);
    }
}
