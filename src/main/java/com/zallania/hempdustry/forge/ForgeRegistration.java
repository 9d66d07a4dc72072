/*
 * Carries out the mod's registration requests on Forge. Some requests act at once on game tables:
 * composting, flammability, block-entity valid blocks, the block-to-item map and point-of-interest
 * states. Others are only recorded (fuels, wood types, features, synced datapack registries) and
 * are read back through the getters or the two package-level handlers. Block items and
 * point-of-interest states are also kept, so that one id-remapping listener, added on first use,
 * can write them back after those maps are rebuilt.
 */
package com.zallania.hempdustry.forge;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Codec;
import com.zallania.hempdustry.mixin.BlockEntityTypeAccessor;
import com.zallania.hempdustry.platform.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.registries.GameData;
import net.minecraftforge.registries.IdMappingEvent;

/**
 * The Forge implementation of {@link Registration}.
 */
public final class ForgeRegistration implements Registration {
    /**
     * Holds the datapack registry registrations until onNewDatapackRegistries hands over Forge's
     * event.
     */
    private final Pending<DataPackRegistryEvent.NewRegistry> dynamicRegistries =
            new Pending<>("datapack registries");
    private final List<WoodType> woodTypes = new ArrayList<>();
    /**
     * A later blockItem call for the same block replaces the remembered item.
     */
    private final Map<Block, Item> blockItems = new ConcurrentHashMap<>();
    /**
     * Burn times in ticks, keyed by item and read by burnTime. A second fuel call for the same
     * item overwrites the first.
     */
    private final Map<Item, Integer> fuels = new ConcurrentHashMap<>();
    private final List<Feature> features = new ArrayList<>();
    /**
     * Insertion-ordered, so states are checked in the order the points of interest were added.
     * Adding the same key again replaces its state set.
     */
    private final Map<ResourceKey<PoiType>, Set<BlockState>> pointsOfInterest =
            new LinkedHashMap<>();
    /**
     * Read and set only inside the synchronized listenForRebuilds, so the listener is added once.
     */
    private boolean listening;

    @Override
    public <T extends Entity> EntityType<T> entityType(EntityType.Builder<T> builder, ResourceLocation id) {
        // Builds the entity type, using the id's string form as its name.
        return builder.m_20712_(id.toString());
    }

    @Override
    public void addValidBlocks(BlockEntityType<?> type, Block... blocks) {
        // The existing valid blocks come first and the new ones follow. The set builder drops
        // duplicates, so adding the same block twice leaves one entry.
        accessor(type).hempdustry$setValidBlocks(ImmutableSet.<Block>builder()
                .addAll(accessor(type).hempdustry$validBlocks()).add(blocks).build());
    }

    private static BlockEntityTypeAccessor accessor(BlockEntityType<?> type) {
        return (BlockEntityTypeAccessor) type;
    }

    @Override
    public void addPointOfInterestStates(ResourceKey<PoiType> poi, Set<BlockState> states) {
        listenForRebuilds();
        // Copied so that later changes to the caller's set do not alter what is applied again.
        // Set.copyOf throws on a null state.
        pointsOfInterest.put(poi, Set.copyOf(states));
        // Applies every recorded point of interest again, not only this one. States already mapped
        // to the same type pass the check.
        putPointsOfInterest();
    }

    @Override
    public void blockItem(Block block, Item item) {
        listenForRebuilds();
        // Remembered so the block-to-item map can be refilled after it is rebuilt.
        blockItems.put(block, item);
        Item.f_41373_.put(block, item);
    }

    /** Subscribes once to id remapping, which puts the points of interest and block items back. */
    private synchronized void listenForRebuilds() {
        if (!listening) {
            listening = true;
            MinecraftForge.EVENT_BUS.addListener(
                    (IdMappingEvent e) -> { putPointsOfInterest(); Item.f_41373_.putAll(blockItems); });
        }
    }

    private void putPointsOfInterest() {
        // Writes straight into Forge's shared state-to-type map, so the states take effect without
        // registering the types again.
        Map<BlockState, PoiType> byState = GameData.getBlockStatePointOfInterestTypeMap();
        pointsOfInterest.forEach((key, states) -> {
            PoiType type = BuiltInRegistries.f_256941_.m_123013_(key);
            for (BlockState state : states) {
                // putIfAbsent keeps any existing mapping. If another type already claims the
                // state, taken is that other type and the call throws. If the state is already
                // mapped to this same type, it is accepted.
                PoiType taken = byState.putIfAbsent(state, type);
                if (taken != null && taken != type) {
                    throw new IllegalStateException(state + " is already a point of interest of " + taken);
                }
            }
        });
    }

    @Override
    public BlockSetType registerBlockSetType(ResourceLocation id, BlockSetType template) {
        // Copies every template setting into a new set type named by the id string, and returns
        // the result of m_272115_ rather than the constructed object.
        return BlockSetType.m_272115_(new BlockSetType(id.toString(),
                template.f_278463_(), template.f_271136_(), template.f_271502_(), template.f_271141_(),
                template.f_271425_(), template.f_271258_(), template.f_271234_(), template.f_271481_(),
                template.f_271194_(), template.f_271394_()));
    }

    @Override
    public WoodType registerWoodType(ResourceLocation id, WoodType template, BlockSetType setType) {
        // Copies the template's settings with the given set type under the id's name, and keeps
        // the result of m_61844_.
        WoodType type = WoodType.m_61844_(new WoodType(id.toString(), setType,
                template.f_271317_(), template.f_271309_(), template.f_271365_(), template.f_271162_()));
        // Kept so that woodTypes can list every wood type made here.
        woodTypes.add(type);
        return type;
    }

    @Override
    public <T> void registerSyncedDynamicRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
        // Passes the same codec as both the data codec and the network codec, so clients receive
        // entries in the full form read from data packs.
        dynamicRegistries.add(event -> event.dataPackRegistry(key, codec, codec));
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return CreativeModeTab.builder();
    }

    @Override
    public void compostable(ItemLike item, float chance) {
        // Writes straight into the composter's chance map, so a repeated call replaces the earlier
        // chance.
        ComposterBlock.f_51914_.put(item.m_5456_(), chance);
    }

    @Override
    public void fuel(ItemLike item, int ticks) {
        // Only recorded here. burnTime applies it when a burn time is asked for.
        fuels.put(item.m_5456_(), ticks);
    }

    /**
     * Sets the odds for this block on the FireBlock held in Blocks.f_50083_.
     */
    @Override
    public void flammable(Block block, int igniteOdds, int burnOdds) {
        ((FireBlock) Blocks.f_50083_).m_53444_(block, igniteOdds, burnOdds);
    }

    @Override
    public void addFeature(TagKey<Biome> biomes, GenerationStep.Decoration step,
                           ResourceKey<PlacedFeature> feature) {
        // Only recorded. features() exposes the list.
        features.add(new Feature(biomes, step, feature));
    }

    public record Feature(TagKey<Biome> biomes, GenerationStep.Decoration step,
                          ResourceKey<PlacedFeature> feature) {}

    /**
     * The getters return read-only views over the live collections, so later registrations also
     * show up through a view already returned.
     */
    public Map<Item, Integer> fuels() {
        return Collections.unmodifiableMap(fuels);
    }

    public List<WoodType> woodTypes() {
        return Collections.unmodifiableList(woodTypes);
    }

    public List<Feature> features() {
        return Collections.unmodifiableList(features);
    }

    void onNewDatapackRegistries(DataPackRegistryEvent.NewRegistry event) {
        // Hands Forge's new-registry event to every queued dynamic-registry registration.
        dynamicRegistries.handOver(event);
    }

    void burnTime(FurnaceFuelBurnTimeEvent event) {
        // Looks up the stack's item. Items never passed to fuel leave the event's burn time
        // unchanged.
        Integer ticks = fuels.get(event.getItemStack().m_41720_());
        if (ticks != null) {
            event.setBurnTime(ticks);
        }
    }
}
