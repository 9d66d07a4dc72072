/*
 * Checks the client entry point HempdustryNeoForgeClient together with ClientServices.CLIENT. Each
 * registration call is queued before any event is posted; the matching NeoForge client event,
 * posted on the mod bus with a map of its own, then receives exactly the object that was passed
 * in. Join-world listeners work differently: they hang on the game bus NeoForge.EVENT_BUS and run
 * each time a player logs in.
 */
package com.zallania.hempdustry.neoforge.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.zallania.hempdustry.platform.client.ClientRegistration;
import com.zallania.hempdustry.platform.client.ClientServices;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterRangeSelectItemModelPropertyEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class ClientRegistrationTest {

    /**
     * One record serves as both a range-select item model property and an item tint source, so the
     * same codec can be registered for both kinds under one id.
     */
    record Count(int n) implements RangeSelectItemModelProperty, ItemTintSource {
        /**
         * Codec.INT is mapped to Count and back, then fieldOf("n") turns it into the MapCodec that
         * both events expect, reading and writing the number in field "n".
         */
        static final MapCodec<Count> CODEC = Codec.INT.xmap(Count::new, Count::n).fieldOf("n");
    }

    /**
     * A minimal menu screen whose constructor takes (menu, inventory, title), the shape of
     * MenuScreens.ScreenConstructor, so BoxScreen::new can be handed to menuScreen.
     */
    static final class BoxScreen extends Screen implements MenuAccess<AbstractContainerMenu> {
        private final AbstractContainerMenu menu;

        BoxScreen(AbstractContainerMenu menu, Inventory inventory, Component title) {
            super(title);
            this.menu = menu;
        }

        @Override
        public AbstractContainerMenu getMenu() {
            return menu;
        }
    }

    @Test
    void eachKindOfRegistrationReachesItsEvent() {
        IEventBus modBus = BusBuilder.builder().build();
        new HempdustryNeoForgeClient(modBus);
        ClientRegistration client = ClientServices.CLIENT;
        Identifier count = Identifier.fromNamespaceAndPath("hempdustry", "count");
        // These objects are empty or anonymous implementations; only their identity matters, since
        // each check below uses assertSame.
        EntityType<Entity> entity = new EntityType<>((type, level) -> null);
        EntityRendererProvider<Entity> entityRenderer = new EntityRendererProvider<>() {};
        BlockEntityType<BlockEntity> blockEntity = new BlockEntityType<>((pos, state) -> null, Set.of());
        BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> blockEntityRenderer =
                new BlockEntityRendererProvider<>() {};
        MenuType<AbstractContainerMenu> menu = new MenuType<>((id, inventory) -> null);
        ParticleType<ParticleOptions> particle = new ParticleType<>() {};
        ParticleProvider<ParticleOptions> particleProvider = new ParticleProvider<>() {};
        Block block = new Block(BlockBehaviour.Properties.of());
        List<BlockTintSource> tints = List.of(new BlockTintSource() {});

        client.entityRenderer(entity, entityRenderer);
        client.blockEntityRenderer(blockEntity, blockEntityRenderer);
        client.menuScreen(menu, BoxScreen::new);
        // The factory ignores the sprite set it is given and returns the same provider, so the
        // event's map holding particleProvider shows that the listener calls the factory and
        // stores its result.
        client.particleProvider(particle, sprites -> particleProvider);
        client.blockTint(tints, block);
        client.rangeSelectProperty(count, Count.CODEC);
        client.itemTintSource(count, Count.CODEC);

        // Each event gets a map of its own that its listeners fill; reading the maps afterwards
        // shows what reached each event.
        Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new HashMap<>();
        Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> blockEntityRenderers = new HashMap<>();
        Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new HashMap<>();
        Map<ParticleType<?>, ParticleProvider<?>> particles = new HashMap<>();
        Map<Block, List<BlockTintSource>> blockTints = new HashMap<>();
        Map<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> properties = new HashMap<>();
        Map<Identifier, MapCodec<? extends ItemTintSource>> tintSources = new HashMap<>();
        // One RegisterRenderers event carries both renderer maps, so entity and block entity
        // renderers arrive together.
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entityRenderers, blockEntityRenderers));
        modBus.post(new RegisterMenuScreensEvent(screens));
        modBus.post(new RegisterParticleProvidersEvent(particles));
        modBus.post(new RegisterColorHandlersEvent.BlockTintSources(blockTints));
        modBus.post(new RegisterRangeSelectItemModelPropertyEvent(properties));
        modBus.post(new RegisterColorHandlersEvent.ItemTintSources(tintSources));

        assertSame(entityRenderer, entityRenderers.get(entity));
        assertSame(blockEntityRenderer, blockEntityRenderers.get(blockEntity));
        @SuppressWarnings("unchecked")
        var screen = (MenuScreens.ScreenConstructor<AbstractContainerMenu, BoxScreen>) screens.get(menu);
        // Calling the stored constructor with a null menu and inventory builds a BoxScreen, which
        // shows the BoxScreen::new reference itself was passed through.
        assertInstanceOf(BoxScreen.class, screen.create(null, null, Component.literal("Box")));
        assertSame(particleProvider, particles.get(particle));
        // blockTint takes the tint list first and the block second; the event's map is keyed by
        // the block and holds that same list.
        assertSame(tints, blockTints.get(block));
        assertSame(Count.CODEC, properties.get(count));
        assertSame(Count.CODEC, tintSources.get(count));
    }

    @Test
    void joinWorldListenersRunOnEachLogin() {
        // The mod bus is not used here; building the client entry point is enough to hook its
        // LoggingIn listener onto NeoForge.EVENT_BUS.
        new HempdustryNeoForgeClient(BusBuilder.builder().build());
        AtomicInteger joined = new AtomicInteger();
        ClientServices.CLIENT.onJoinWorld(joined::incrementAndGet);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // Two logins give a count of 2, so a listener stays registered after it has run once.
        assertEquals(2, joined.get());
    }
}
