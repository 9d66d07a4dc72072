/*
 * Queues client-side registrations made through the shared ClientRegistration interface and
 * replays them when the matching Forge client events fire. Each kind of registration waits in its
 * own Pending, and each is handed over once. Every listener first calls init(), which runs
 * HempdustryClient.init a single time, so shared code fills the queues just before whichever event
 * fires first. Extra models and baked-model edits sit in plain lists instead and are applied on
 * every model event, not just once. listen must be subscribed before those events fire.
 */
package com.zallania.hempdustry.forge.client;

import com.zallania.hempdustry.HempdustryClient;
import com.zallania.hempdustry.forge.Pending;
import com.zallania.hempdustry.mixin.client.ModelPredicateProviderRegistryAccessor;
import com.zallania.hempdustry.platform.client.ClientRegistration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.jetbrains.annotations.Nullable;

public final class ForgeClientRegistration implements ClientRegistration {
    /**
     * Drained on the client setup event and holds work that goes through static maps: render
     * layers, menu screens and item properties.
     */
    private final Pending<FMLClientSetupEvent> setup = new Pending<>("block render layers and item properties");
    private final Pending<EntityRenderersEvent.RegisterLayerDefinitions> modelLayers =
            new Pending<>("model layers");
    private final Pending<EntityRenderersEvent.RegisterRenderers> renderers = new Pending<>("renderers");
    private final Pending<RegisterParticleProvidersEvent> particles = new Pending<>("particle providers");
    private final Pending<RegisterColorHandlersEvent.Block> blockColors = new Pending<>("block colours");
    private final Pending<RegisterColorHandlersEvent.Item> itemColors = new Pending<>("item colours");
    /**
     * Not a Pending, so these ids are registered again on every ModelEvent.RegisterAdditional
     * rather than only the first.
     */
    private final List<ResourceLocation> extraModels = new ArrayList<>();
    private final List<Consumer<Map<ResourceLocation, BakedModel>>> bakedModels = new ArrayList<>();

    /**
     * Guarded by the lock on init(), so HempdustryClient.init runs at most once however many
     * events arrive.
     */
    private boolean registered;

    /**
     * Listens to the client-dist Forge events, to apply all the queued
     * work.
     *
     * @param modBus the mod's event bus
     */
    void listen(IEventBus modBus) {
        modBus.addListener((FMLClientSetupEvent event) -> {
            init();
            // The setup queue is drained inside enqueueWork instead of on the thread that
            // dispatched the event.
            event.enqueueWork(() -> setup.handOver(event));
        });
        // Each of these listeners calls init() first, so the queue is populated before it is
        // handed over, whichever event comes first.
        modBus.addListener((EntityRenderersEvent.RegisterLayerDefinitions event) -> init().modelLayers.handOver(event));
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) -> init().renderers.handOver(event));
        modBus.addListener((RegisterParticleProvidersEvent event) -> init().particles.handOver(event));
        modBus.addListener((RegisterColorHandlersEvent.Block event) -> init().blockColors.handOver(event));
        modBus.addListener((RegisterColorHandlersEvent.Item event) -> init().itemColors.handOver(event));
        modBus.addListener((ModelEvent.RegisterAdditional event) -> init().extraModels.forEach(event::register));
        // Each consumer receives the live model map and may replace entries in it; this repeats on
        // every baking pass.
        modBus.addListener((ModelEvent.ModifyBakingResult event) ->
                init().bakedModels.forEach(each -> each.accept(event.getModels())));
    }

    private synchronized ForgeClientRegistration init() {
        if (!registered) {
            registered = true;
            HempdustryClient.init();
        }
        return this;
    }

    @Override
    public void blockLayer(Block block, RenderType layer) {
        setup.add(event -> ItemBlockRenderTypes.setRenderLayer(block, layer));
    }

    @Override
    public void modelLayer(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        modelLayers.add(event -> event.registerLayerDefinition(layer, definition));
    }

    @Override
    public <T extends Entity> void entityRenderer(EntityType<? extends T> type,
                                                  EntityRendererProvider<T> renderer) {
        renderers.add(event -> event.registerEntityRenderer(type, renderer));
    }

    @Override
    public <T extends BlockEntity> void blockEntityRenderer(BlockEntityType<? extends T> type,
                                                            BlockEntityRendererProvider<T> renderer) {
        renderers.add(event -> event.registerBlockEntityRenderer(type, renderer));
    }

    @Override
    public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void menuScreen(
            MenuType<? extends M> type, ClientRegistration.ScreenFactory<M, U> screen) {
        // screen::create adapts the interface's factory to the constructor shape that
        // MenuScreens.m_96206_ expects.
        setup.add(event -> MenuScreens.m_96206_(type, screen::create));
    }

    @Override
    public <T extends ParticleOptions> void particleProvider(ParticleType<T> type,
                                                             Function<SpriteSet, ParticleProvider<T>> provider) {
        particles.add(event -> event.registerSpriteSet(type, provider::apply));
    }

    @Override
    public void blockColor(BlockColor color, Block... blocks) {
        blockColors.add(event -> event.register(color, blocks));
    }

    @Override
    public void itemColor(ItemColor color, ItemLike... items) {
        itemColors.add(event -> event.register(color, items));
    }

    @Override
    public void itemProperty(Item item, ResourceLocation id, ItemPropertyFunction property) {
        // Writes straight into the item-specific property table through the accessor, creating the
        // inner map for an item on its first property; a repeated id on the same item replaces the
        // earlier function.
        setup.add(event -> ModelPredicateProviderRegistryAccessor.getItemSpecific()
                .computeIfAbsent(item, key -> new HashMap<>())
                .put(id, property));
    }

    @Override
    public void extraModels(Collection<ResourceLocation> ids) {
        // Ids must arrive before ModelEvent.RegisterAdditional fires or they are not loaded;
        // nothing here checks for that.
        extraModels.addAll(ids);
    }

    @Override
    public @Nullable BakedModel extraModel(ResourceLocation id) {
        ModelManager models = Minecraft.m_91087_().m_91304_();
        BakedModel model = models.getModel(id);
        // A model identical to the manager's m_119409_ instance is treated as not found and
        // reported as null.
        return model == models.m_119409_() ? null : model;
    }

    @Override
    public void composedModel(ResourceLocation id, List<ResourceLocation> parts,
                              BiFunction<BakedModel, List<BakedModel>, BakedModel> compose) {
        // The parts are registered as extra models so they get baked and can be found in the map
        // at baking time.
        extraModels(parts);
        // An id whose path starts with item/ passes the rest of the path to id.m_247449_ with
        // variant inventory; for example, path item/pipe gives pipe. Other ids are used unchanged.
        ResourceLocation target = id.m_135815_().startsWith("item/")
                ? new ModelResourceLocation(id.m_247449_(id.m_135815_().substring("item/".length())), "inventory")
                : id;
        bakedModels.add(models -> {
            BakedModel model = models.get(target);
            // If the target is absent nothing is replaced; missing parts appear as null entries in
            // the list given to compose, since toList keeps nulls.
            if (model != null) {
                models.put(target, compose.apply(model, parts.stream().map(models::get).toList()));
            }
        });
    }

    @Override
    public void onJoinWorld(Runnable listener) {
        // Registered on the game bus at once, so the listener runs on every login, not just the
        // first.
        MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn event) -> listener.run());
    }
}
