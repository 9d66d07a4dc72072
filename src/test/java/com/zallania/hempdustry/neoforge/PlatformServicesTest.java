/*
 * Checks each platform service the mod calls through Services on the NeoForge side. It covers game
 * events reaching listeners registered through Services.EVENTS, addon events posted to the game
 * bus, and whole-stack insertion through registered capabilities. It also covers menus opened with
 * extra data, loader facts, crop growth hooks and pending edibles kept on the player. Tests post
 * to, or add listeners on, the shared NeoForge.EVENT_BUS, and nothing here removes a listener, so
 * one added in a test stays for the rest of the run. Menu tests share DRYER and read back the
 * packets recorded by the connection the player helper builds.
 */
package com.zallania.hempdustry.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.zallania.hempdustry.api.AfterEatEvent;
import com.zallania.hempdustry.api.AfterInfuseEvent;
import com.zallania.hempdustry.api.AfterSmokeEvent;
import com.zallania.hempdustry.api.AllowSmokeEvent;
import com.zallania.hempdustry.item.custom.EdibleScheduler;
import com.zallania.hempdustry.item.custom.Quality;
import com.zallania.hempdustry.item.custom.SmokeContents;
import com.zallania.hempdustry.platform.ItemTransfer.Result;
import com.zallania.hempdustry.platform.Services;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.network.ServerGamePacketListenerImpl.OpenScreen;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.payload.AdvancedOpenScreenPayload;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The platform services the mod reaches through Services, on the stand-in host. */
class PlatformServicesTest {
    /**
     * The game-wide bus; every event the tests post or listen for goes through it, except the mod
     * bus built in the transfer test.
     */
    static final IEventBus GAME = NeoForge.EVENT_BUS;
    /**
     * Writes and reads a single UTF string, the extra data the menu tests send.
     */
    static final StreamCodec<RegistryFriendlyByteBuf, String> CODEC =
            StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
    /**
     * Made by menuType so it can carry CODEC data. The factory names PlatformServicesTest.DRYER in
     * full because Java rejects a simple-name self-reference in a field's own initializer. The
     * lambda only runs when a client builds the menu, by which time the field is set.
     */
    static final MenuType<DataMenu> DRYER = Services.MENUS.menuType(
            (id, inventory, data) -> new DataMenu(PlatformServicesTest.DRYER, id, data), CODEC);

    @Test
    void gameEventsReachTheirListeners() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = player(Set.of());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        List<Object> seen = new ArrayList<>();
        Services.EVENTS.onServerStarted(s -> seen.add(List.of("started", s)));
        Services.EVENTS.onServerTickEnd(s -> seen.add(List.of("tick end", s.getTickCount())));
        Services.EVENTS.onPlayerRespawn((p, endConquered) -> seen.add(List.of("respawn", p, endConquered)));
        Services.EVENTS.onRegisterCommands(d -> seen.add(List.of("commands", d)));
        Services.EVENTS.onServerStopped(s -> seen.add(List.of("stopped", s)));

        GAME.post(new ServerStartedEvent(server));
        // The Pre tick is posted but nothing records it; only the Post after tickServer is
        // recorded, with tick count 1.
        GAME.post(new ServerTickEvent.Pre(server));
        server.tickServer();
        GAME.post(new ServerTickEvent.Post(server));
        // A respawn of a plain Player on a level built with true is posted too, but the expected
        // list holds only the ServerPlayer's respawn with endConquered true.
        GAME.post(new PlayerEvent.PlayerRespawnEvent(new Player(new Level(true)), false));
        GAME.post(new PlayerEvent.PlayerRespawnEvent(player, true));
        GAME.post(new RegisterCommandsEvent(dispatcher));
        GAME.post(new ServerStoppedEvent(server));

        assertEquals(List.of(List.of("started", server), List.of("tick end", 1), List.of("respawn", player, true),
                List.of("commands", dispatcher), List.of("stopped", server)), seen);
    }

    @Test
    void addonEventsCarryWhatTheyAreGivenAndACancelBlocksThePuff() {
        Player player = new Player(new Level(false));
        Quality quality = new Quality(2);
        SmokeContents contents = new SmokeContents(new ItemStack(Items.WHEAT_SEEDS), quality);
        ItemStack device = new ItemStack(Items.STICK);
        BlockPos pos = new BlockPos(1, 2, 3);
        List<Object> seen = new ArrayList<>();
        GAME.addListener(AfterSmokeEvent.class, e -> seen.add(List.of(e.getPlayer(), e.getContents(), e.getDevice())));
        GAME.addListener(AfterEatEvent.class, e -> seen.add(List.of(e.getPlayer(), e.getTier(), e.getQuality())));
        GAME.addListener(AfterInfuseEvent.class,
                e -> seen.add(List.of(e.getLevel(), e.getPos(), e.getStrength(), e.getQuality())));

        // allowSmoke is true while no listener cancels AllowSmokeEvent and false once one does;
        // that cancelling listener stays on the bus afterwards.
        assertTrue(Services.ADDON_EVENTS.allowSmoke(player, contents, device));
        GAME.addListener(AllowSmokeEvent.class, e -> e.setCanceled(true));
        assertFalse(Services.ADDON_EVENTS.allowSmoke(player, contents, device));

        // Each after event is posted in turn, and its listener records the values the event was
        // built from.
        Services.ADDON_EVENTS.afterSmoke(player, contents, device);
        Services.ADDON_EVENTS.afterEat(player, 3, quality);
        Services.ADDON_EVENTS.afterInfuse(player.level(), pos, 5, quality);
        assertEquals(List.of(List.of(player, contents, device), List.of(player, 3, quality),
                List.of(player.level(), pos, 5, quality)), seen);
    }

    @Test
    void aWholeStackMovesOrNothingDoes() {
        IEventBus modBus = BusBuilder.builder().build();
        // The mod entry point gets a fresh mod bus; the jar block entity type is registered before
        // RegisterCapabilitiesEvent is posted on that bus, and the calls below need storage to be
        // found for jars.
        new HempdustryNeoForge(modBus);
        BlockEntityType<RegistrationTest.Box> type = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("hempdustry", "jar"), new BlockEntityType<>((p, s) -> null, Set.of()));
        modBus.post(new RegisterCapabilitiesEvent());
        Level level = new Level(false);
        BlockPos empty = new BlockPos(0, 0, 0);
        BlockPos full = new BlockPos(1, 0, 0);
        var emptyJar = new RegistrationTest.Box(type, empty, Blocks.CHEST.defaultBlockState());
        var fullJar = new RegistrationTest.Box(type, full, Blocks.CHEST.defaultBlockState());
        // The full jar holds 64 and 30 sticks in its first two slots; the FULL result below shows
        // the incoming 64 do not all fit, and slot 1 still holding 30 shows nothing was moved.
        fullJar.setItem(0, new ItemStack(Items.STICK, 64));
        fullJar.setItem(1, new ItemStack(Items.STICK, 30));
        level.setBlockEntity(emptyJar);
        level.setBlockEntity(fullJar);
        ItemStack sticks = new ItemStack(Items.STICK, 64);

        // The whole 64 goes into slot 0 of the empty jar.
        assertEquals(Result.MOVED, Services.ITEM_TRANSFER.insertWhole(level, empty, Direction.UP, sticks));
        assertEquals(64, emptyJar.getItem(0).getCount());

        assertEquals(Result.FULL, Services.ITEM_TRANSFER.insertWhole(level, full, Direction.UP, sticks));
        assertEquals(64, fullJar.getItem(0).getCount());
        assertEquals(30, fullJar.getItem(1).getCount());

        // No block entity at (2, 0, 0) gives NO_STORAGE.
        assertEquals(Result.NO_STORAGE,
                Services.ITEM_TRANSFER.insertWhole(level, new BlockPos(2, 0, 0), Direction.UP, sticks));
        // The caller's stack keeps its 64 through all three calls, including the one that moved
        // it, so insertWhole does not shrink what it is given.
        assertEquals(64, sticks.getCount());
    }

    @Test
    void theClientsMenuIsBuiltFromTheDataTheCodecWrote() {
        ServerPlayer player = player(Set.of(AdvancedOpenScreenPayload.TYPE));
        Services.MENUS.open(player, provider(DRYER), "drying 3 buds");

        // The player's connection records sent packets in order; the first is the open-screen
        // packet.
        OpenScreen packet = (OpenScreen) player.connection.sent.get(0);
        Inventory clientInventory = new Player(new Level(true)).getInventory();
        // Rebuilds the menu as a client would: the type's factory reads the packet's data back
        // through CODEC, since the provider always passes null data.
        var clientMenu = (DataMenu) packet.type().create(packet.containerId(), clientInventory,
                new RegistryFriendlyByteBuf(packet.data()));
        assertSame(DRYER, clientMenu.getType());
        assertEquals("drying 3 buds", clientMenu.data);
    }

    @Test
    void withoutTheChannelThePlainMenuOpensWithoutData() {
        ServerPlayer player = player(Set.of());
        Services.MENUS.open(player, provider(DRYER), "drying 3 buds");

        OpenScreen packet = (OpenScreen) player.connection.sent.get(0);
        assertSame(DRYER, packet.type());
        // Without the AdvancedOpenScreenPayload channel the packet carries no data, though its
        // type is still DRYER.
        assertNull(packet.data());
    }

    @Test
    void dataForAMenuTypeNotMadeByMenuTypeIsRefused() {
        // Built with a plain MenuType constructor, so Services.MENUS has no codec for it; opening
        // with data must throw and name the type in the message.
        MenuType<DataMenu> plain = new MenuType<>((id, inventory) -> new DataMenu(null, id, null));
        var error = assertThrows(IllegalStateException.class,
                () -> Services.MENUS.open(player(Set.of(AdvancedOpenScreenPayload.TYPE)), provider(plain), "x"));
        assertTrue(error.getMessage().contains(plain.toString()), error.getMessage());
    }

    @Test
    void platformFactsComeFromTheLoader(@TempDir Path gameDir) {
        // Points the loader's paths at a temporary game directory so configDir can be checked
        // against it.
        FMLPaths.loadAbsolutePaths(gameDir);
        assertEquals(gameDir.resolve("config"), Services.PLATFORM.configDir());
        assertEquals("neoforge", Services.PLATFORM.loaderName());
        // Before any hempdustry container is in the mod list, modVersion reports 0.0.0; once one
        // with version 2.1.0 is added, it reports that instead.
        assertEquals("0.0.0", Services.PLATFORM.modVersion());

        ModList.get().add(new ModContainer(new IModInfo() {
            public String getModId() {
                return "hempdustry";
            }

            public ArtifactVersion getVersion() {
                return new DefaultArtifactVersion("2.1.0");
            }
        }));
        assertEquals("2.1.0", Services.PLATFORM.modVersion());
    }

    @Test
    void cropGrowthFollowsTheCropRuleAndTheGrowthEvents() {
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 1, 0);
        BlockState young = Blocks.WHEAT.defaultBlockState();
        level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState().setValue(FarmBlock.MOISTURE, 7), 3);
        level.setBlock(pos.below().east(), Blocks.FARMLAND.defaultBlockState(), 3);
        level.setBlock(pos.east(), young, 3);
        level.setBlock(pos.north(), young, 3);
        // A base of 1, plus 3 for the moist farmland under the crop, plus a quarter of 1 for the
        // dry farmland under its east neighbour, gives 4.25; wheat on both the east and north
        // sides halves it to 2.125.
        assertEquals((1 + 3 + 0.25F) / 2, Services.PLATFORM.cropGrowthSpeed(young, level, pos));

        List<CropGrowEvent.Post> grown = new ArrayList<>();
        GAME.addListener(CropGrowEvent.Post.class, grown::add);
        // Growth is allowed while no Pre listener objects and refused once one answers
        // DO_NOT_GROW; that listener stays on the bus.
        assertTrue(Services.PLATFORM.canCropGrow(level, pos, young, true));
        GAME.addListener(CropGrowEvent.Pre.class, e -> e.setResult(CropGrowEvent.Pre.Result.DO_NOT_GROW));
        assertFalse(Services.PLATFORM.canCropGrow(level, pos, young, true));

        BlockState older = young.setValue(CropBlock.AGE, 1);
        // The new age is placed first, so the Post event from cropGrew reports the passed young
        // state as the original and the level's current state as the new one.
        level.setBlock(pos, older, 2);
        Services.PLATFORM.cropGrew(level, pos, young);
        assertEquals(young, grown.get(0).getOriginalState());
        assertEquals(older, grown.get(0).getState());
    }

    @Test
    void pendingEdiblesAreKeptOnThePlayerAndAnEmptyListRemovesThem() {
        Player player = new Player(new Level(false));
        var pending = List.of(new EdibleScheduler.Pending(Identifier.fromNamespaceAndPath("hempdustry", "brownie"), 1200L));

        Services.PLAYER_DATA.setPendingEdibles(player, pending);
        assertEquals(pending, Services.PLAYER_DATA.pendingEdibles(player));
        // Setting an empty list removes the attachment rather than storing an empty one.
        Services.PLAYER_DATA.setPendingEdibles(player, List.of());
        assertFalse(player.hasData(NeoForgePlayerData.PENDING));
    }

    @Test
    void readingPendingEdiblesNeverAttachesData() {
        Player player = new Player(new Level(false));
        // Reading with nothing stored returns an empty list and must not create the attachment as
        // a side effect.
        assertEquals(List.of(), Services.PLAYER_DATA.pendingEdibles(player));
        assertFalse(player.hasData(NeoForgePlayerData.PENDING));
    }

    /**
     * Each player gets its own server and level, plus a connection that accepts only the given
     * payload channels and keeps what it sends in sent.
     */
    private static ServerPlayer player(Set<CustomPacketPayload.Type<?>> channels) {
        return new ServerPlayer(new ServerLevel(new MinecraftServer()), new ServerGamePacketListenerImpl(channels));
    }

    /**
     * Menus built by this provider always carry null data, so any data seen on the client side can
     * only come through the menu type's codec.
     */
    private static MenuProvider provider(MenuType<DataMenu> type) {
        return new MenuProvider() {
            public Component getDisplayName() {
                return Component.literal("Dryer");
            }

            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
                return new DataMenu(type, id, null);
            }
        };
    }

    /**
     * Holds the string decoded from the open packet; null for menus made by the provider.
     */
    static final class DataMenu extends AbstractContainerMenu {
        final String data;

        DataMenu(MenuType<?> type, int id, String data) {
            super(type, id);
            this.data = data;
        }
    }
}
