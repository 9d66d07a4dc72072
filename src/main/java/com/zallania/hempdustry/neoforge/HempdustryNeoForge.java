/*
 * Boots the mod on NeoForge by wiring loader events to the shared Hempdustry code and to
 * NeoForgeRegistration. Mod-bus listeners drive dynamic registries, one-time initialisation,
 * block-entity blocks, default components, item capabilities and client data generation. One
 * game-bus listener handles datapack sync. Every hempdustry block entity that is a Container is
 * exposed as an item handler, so pipes and hoppers from other mods can reach it.
 */
package com.zallania.hempdustry.neoforge;

import com.zallania.hempdustry.Hempdustry;
import com.zallania.hempdustry.neoforge.data.NeoForgeData;
import com.zallania.hempdustry.platform.Services;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.registries.NewDatapackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

@Mod("hempdustry")
public final class HempdustryNeoForge {

    public HempdustryNeoForge(IEventBus modBus) {
        // The cast throws ClassCastException unless Services.REGISTRATION is a
        // NeoForgeRegistration, which every listener below depends on.
        var registration = (NeoForgeRegistration) Services.REGISTRATION;
        modBus.addListener(NewDatapackRegistryEvent.class, event -> {
            // Shared dynamic registries are declared first, so the registration object has them to
            // hand on when it processes the event.
            Hempdustry.registerDynamicRegistries();
            registration.onNewDatapackRegistries(event);
        });
        modBus.addListener(RegisterEvent.class, event -> {
            // RegisterEvent fires once per registry; initialise only on the block registry's turn.
            if (event.getRegistryKey().equals(Registries.BLOCK)) {
                // The attachment type is registered ahead of Hempdustry.init, inside the same
                // single pass on the block registry.
                NeoForgePlayerData.register();
                Hempdustry.init();
            }
        });
        modBus.addListener(BlockEntityTypeAddBlocksEvent.class, registration::onAddBlocks);
        modBus.addListener(ModifyDefaultComponentsEvent.class, registration::onModifyDefaultComponents);
        modBus.addListener(RegisterCapabilitiesEvent.class, HempdustryNeoForge::exposeContainers);
        modBus.addListener(GatherDataEvent.Client.class, NeoForgeData::gather);
        // Datapack sync is a game event, not a mod-lifecycle one, so it goes on NeoForge.EVENT_BUS
        // rather than modBus.
        NeoForge.EVENT_BUS.addListener(OnDatapackSyncEvent.class, registration::onDatapackSync);
    }

    private static void exposeContainers(RegisterCapabilitiesEvent event) {
        // Runs after registration, so the registry holds every block entity type, including those
        // from other mods.
        for (BlockEntityType<?> type : BuiltInRegistries.BLOCK_ENTITY_TYPE) {
            // Only types whose id namespace is hempdustry get a capability; a type such as
            // minecraft:chest is skipped.
            if (BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).getNamespace().equals("hempdustry")) {
                expose(event, type);
            }
        }
    }

    private static <T extends BlockEntity> void expose(RegisterCapabilitiesEvent event, BlockEntityType<T> type) {
        // WorldlyContainer is tested first because it is also a Container; its wrapper honours
        // per-face slots for the queried side. A plain Container gets a side-blind wrapper, and
        // anything else yields null, meaning no item capability.
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                type,
                (blockEntity, side) -> blockEntity instanceof WorldlyContainer sided
                        ? new WorldlyContainerWrapper(sided, side)
                        : blockEntity instanceof Container container ? VanillaContainerWrapper.of(container) : null);
    }
}
