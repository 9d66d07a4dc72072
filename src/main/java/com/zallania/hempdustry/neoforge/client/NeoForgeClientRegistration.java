/*
 * Connects the client registration calls to NeoForge's mod bus. `HempdustryClient.init` fills
 * queues here with registrations (layers, renderers, screens, particles, tints, item properties).
 * Each mod bus listener set up in `listen` first makes sure that init has run and then replays its
 * own queue into the event. Running init first matters: a queue handed over empty is closed, and
 * later registrations of that kind would throw. `onJoinWorld` does not queue; it subscribes to the
 * game bus at once.
 */
package com.zallania.hempdustry.neoforge.client;

import com.mojang.serialization.MapCodec;
import com.zallania.hempdustry.HempdustryClient;
import com.zallania.hempdustry.neoforge.Pending;
import com.zallania.hempdustry.platform.client.ClientRegistration;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterRangeSelectItemModelPropertyEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge's implementation of {@link ClientRegistration}, sitting behind
 * {@link HempdustryClient}.
 *
 * <p>Registrations are collected in {@link Pending} queues and handed over when the matching
 * mod bus event arrives ({@link #listen}). Whichever of these events comes first runs
 * {@link HempdustryClient#init()}.</p>
 */
public final class NeoForgeClientRegistration implements ClientRegistration {

    private final Pending<EntityRenderersEvent.RegisterLayerDefinitions> modelLayers = new Pending<>("model layers");
    /**
     * Shared by entity and block entity renderers, since both are handed to `RegisterRenderers`.
     */
    private final Pending<EntityRenderersEvent.RegisterRenderers> renderers = new Pending<>("renderers");
    private final Pending<RegisterMenuScreensEvent> screens = new Pending<>("menu screens");
    private final Pending<RegisterParticleProvidersEvent> particles = new Pending<>("particle providers");
    private final Pending<RegisterColorHandlersEvent.BlockTintSources> blockTints =
            new Pending<>("block tints");
    private final Pending<RegisterRangeSelectItemModelPropertyEvent> itemProperties =
            new Pending<>("item model properties");
    private final Pending<RegisterColorHandlersEvent.ItemTintSources> tintSources =
            new Pending<>("item tint sources");
    /**
     * This is read and written only inside the synchronized `init`.
     */
    private boolean registered;

    void listen(IEventBus modBus) {
        // each event first makes sure the client registrations have been made, then hands
        // them over
        modBus.addListener(FMLClientSetupEvent.class, event -> init());
        modBus.addListener(EntityRenderersEvent.RegisterLayerDefinitions.class,
                event -> init().modelLayers.handOver(event));
        modBus.addListener(EntityRenderersEvent.RegisterRenderers.class, event -> init().renderers.handOver(event));
        modBus.addListener(RegisterMenuScreensEvent.class, event -> init().screens.handOver(event));
        modBus.addListener(RegisterParticleProvidersEvent.class, event -> init().particles.handOver(event));
        modBus.addListener(RegisterColorHandlersEvent.BlockTintSources.class,
                event -> init().blockTints.handOver(event));
        modBus.addListener(RegisterRangeSelectItemModelPropertyEvent.class,
                event -> init().itemProperties.handOver(event));
        modBus.addListener(RegisterColorHandlersEvent.ItemTintSources.class,
                event -> init().tintSources.handOver(event));
    }

    // reached from every event in listen, so the work happens in whichever is first and the
    // rest find it done
    private synchronized NeoForgeClientRegistration init() {
        if (!registered) {
            // The flag is set before the call, so a nested `init()` on the same thread returns at
            // once. If `HempdustryClient.init` throws, it is not retried.
            registered = true;
            HempdustryClient.init();
        }
        return this;
    }

    @Override
    public void modelLayer(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        // The supplier is passed through to the event unchanged; this method never calls it.
        modelLayers.add(event -> event.registerLayerDefinition(layer, definition));
    }

    @Override
    public <T extends Entity> void entityRenderer(EntityType<? extends T> type,
                                                  EntityRendererProvider<T> renderer) {
        renderers.add(event -> event.registerEntityRenderer(type, renderer));
    }

    @Override
    public <T extends BlockEntity, S extends BlockEntityRenderState> void blockEntityRenderer(
            BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> renderer) {
        renderers.add(event -> event.registerBlockEntityRenderer(type, renderer));
    }

    @Override
    public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void menuScreen(
            MenuType<? extends M> type, ScreenFactory<M, U> screen) {
        // `screen::create` adapts the `ScreenFactory` to the constructor interface the event
        // expects.
        screens.add(event -> event.register(type, screen::create));
    }

    @Override
    public <T extends ParticleOptions> void particleProvider(ParticleType<T> type,
                                                             Function<SpriteSet, ParticleProvider<T>> provider) {
        // Particles registered this way get a sprite set: the function receives it and returns the
        // provider.
        particles.add(event -> event.registerSpriteSet(type, provider::apply));
    }

    @Override
    public void blockTint(List<BlockTintSource> tints, Block... blocks) {
        // The tint list and blocks go to the event together, so every listed block shares the same
        // tints.
        blockTints.add(event -> event.register(tints, blocks));
    }

    @Override
    public void rangeSelectProperty(Identifier id, MapCodec<? extends RangeSelectItemModelProperty> codec) {
        // The id names the property in item model JSON, and the codec reads its settings.
        itemProperties.add(event -> event.register(id, codec));
    }

    @Override
    public void itemTintSource(Identifier id, MapCodec<? extends ItemTintSource> codec) {
        tintSources.add(event -> event.register(id, codec));
    }

    @Override
    public void onJoinWorld(Runnable listener) {
        // runs each time the client player logs in
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, event -> listener.run());
    }
}
