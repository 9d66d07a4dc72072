/*
 * Hooks the mod into Forge when Forge constructs it. Listeners on the mod bus register dynamic
 * registries, generate data, run common setup, and start the client side only on the client dist.
 * The common init runs during the registry event for Registries.f_256747_, with every other Forge
 * registry unfrozen for the duration. Listeners on the game bus supply fuel burn times and attach
 * item-handler capabilities to this mod's container block entities. The handlers are invalidated
 * together with the block entity's capabilities.
 */
package com.zallania.hempdustry.forge;

import com.zallania.hempdustry.Hempdustry;
import com.zallania.hempdustry.forge.client.HempdustryForgeClient;
import com.zallania.hempdustry.forge.data.ForgeData;
import com.zallania.hempdustry.platform.Services;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod("hempdustry")
public final class HempdustryForge {
    /**
     * Key under which ItemHandlers is attached to each matching block entity; it must not clash
     * with another provider on the same object.
     */
    private static final ResourceLocation ITEM_HANDLER = new ResourceLocation("hempdustry", "items");

    public HempdustryForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Cast assumes the registration service in use on Forge is ForgeRegistration; any other
        // implementation fails here with a ClassCastException.
        ForgeRegistration registration = (ForgeRegistration) Services.REGISTRATION;
        modBus.addListener((DataPackRegistryEvent.NewRegistry event) -> {
            // Dynamic registries are declared before the event reaches the registration, so its
            // handler already sees them.
            Hempdustry.registerDynamicRegistries();
            registration.onNewDatapackRegistries(event);
        });
        modBus.addListener((RegisterEvent event) -> {
            // RegisterEvent fires once per registry, so this check makes player data registration
            // and init run exactly once, on this one registry's event.
            if (event.getRegistryKey().equals(Registries.f_256747_)) {
                ForgePlayerData.register();
                withEveryRegistryOpen(Hempdustry::init);
            }
        });
        modBus.addListener(ForgeData::gather);
        modBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(Hempdustry::setup));
        if (FMLEnvironment.dist == Dist.CLIENT) {
            HempdustryForgeClient.init(modBus);
        }
        MinecraftForge.EVENT_BUS.addGenericListener(BlockEntity.class, HempdustryForge::exposeContainers);
        MinecraftForge.EVENT_BUS.addListener((FurnaceFuelBurnTimeEvent event) -> registration.burnTime(event));
    }

    /**
     * Runs work with every Forge-managed registry writable, so init can register into registries
     * whose own events have already passed.
     */
    private static void withEveryRegistryOpen(Runnable work) {
        List<ForgeRegistry<?>> opened = new ArrayList<>();
        for (ResourceLocation key : BuiltInRegistries.f_257047_.m_6566_()) {
            ForgeRegistry<?> registry = RegistryManager.ACTIVE.getRegistry(key);
            // Keys without a Forge registry are skipped, and so is the registry whose event is
            // running, leaving its state to Forge; only registries unfrozen here are refrozen.
            if (registry != null && !key.equals(Registries.f_256747_.m_135782_())) {
                registry.unfreeze();
                opened.add(registry);
            }
        }
        try {
            work.run();
        } finally {
            // The finally block refreezes the registries even when work throws.
            opened.forEach(ForgeRegistry::freeze);
        }
    }

    private static void exposeContainers(AttachCapabilitiesEvent<BlockEntity> event) {
        BlockEntity blockEntity = event.getObject();
        ResourceLocation type = BuiltInRegistries.f_257049_.m_7981_(blockEntity.m_58903_());
        // The lookup may yield null, which is checked first; the namespace test keeps the
        // capability to this mod's block entity types.
        if (type != null && type.m_135827_().equals("hempdustry")
                && blockEntity instanceof Container container) {
            ItemHandlers handlers = new ItemHandlers(container);
            event.addCapability(ITEM_HANDLER, handlers);
            // The handlers are invalidated whenever Forge invalidates the block entity's
            // capabilities, so stale wrappers are not kept by neighbours.
            event.addListener(handlers::invalidate);
        }
    }

    /**
     * Serves the item-handler capability for one container and returns empty for any other
     * capability.
     */
    private static final class ItemHandlers implements ICapabilityProvider {
        private final Container container;
        /**
         * Filled lazily, one entry per face queried, so each face reuses the same LazyOptional
         * until invalidation.
         */
        private final Map<Direction, LazyOptional<IItemHandler>> sided = new EnumMap<>(Direction.class);
        private LazyOptional<IItemHandler> unsided;

        ItemHandlers(Container container) {
            this.container = container;
            this.unsided = LazyOptional.of(() -> new InvWrapper(container));
        }

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
            if (capability != ForgeCapabilities.ITEM_HANDLER) {
                return LazyOptional.empty();
            } else if (side == null || !(container instanceof WorldlyContainer worldly)) {
                return unsided.cast();
            } else {
                // For example, the first query from NORTH stores a SidedInvWrapper for NORTH, and
                // later NORTH queries return that same optional.
                return sided.computeIfAbsent(side, face -> LazyOptional.of(() -> new SidedInvWrapper(worldly, face)))
                        .cast();
            }
        }

        /**
         * The map is not cleared, so a query after this returns an already invalidated optional
         * instead of building a new wrapper.
         */
        void invalidate() {
            unsided.invalidate();
            sided.values().forEach(LazyOptional::invalidate);
        }
    }
}
