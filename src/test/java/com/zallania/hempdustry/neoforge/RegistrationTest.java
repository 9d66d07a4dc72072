/*
 * Drives the NeoForge entry point HempdustryNeoForge through one private mod event bus: @BeforeAll
 * builds it on that bus and posts the block registry's RegisterEvent, which is the turn on which
 * the mod's blocks and items get registered. Each test then calls Services.REGISTRATION to queue
 * some registration, posts the NeoForge event that should receive it (on MOD_BUS or on the game
 * bus NeoForge.EVENT_BUS), and checks the event or the game state afterwards. The bus, the service
 * and the game registries are static and shared by every test here, so counts such as exactly one
 * synced registry or exactly one generated file hold only while no other test queues the same kind
 * of entry.
 */
package com.zallania.hempdustry.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.zallania.hempdustry.block.ModBlocks;
import com.zallania.hempdustry.item.ModFuelAndCompost;
import com.zallania.hempdustry.item.ModItems;
import com.zallania.hempdustry.platform.Services;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The registration service and the mod-bus events that HempdustryNeoForge listens to. */
class RegistrationTest {
    static final IEventBus MOD_BUS = BusBuilder.builder().build();

    @BeforeAll
    static void start() {
        new HempdustryNeoForge(MOD_BUS);
        // Content such as ModBlocks.HEMP_CARPET and ModItems.HEMP_LEAF is only registered on the
        // block registry's turn (see StartTest), and the flammability and default-component tests
        // use those objects.
        MOD_BUS.post(new RegisterEvent(Registries.BLOCK));
    }

    /**
     * Each call gives a new, unregistered block with default properties, so blocks from different
     * calls can be told apart by a block entity type's valid-block check.
     */
    static Block block() {
        return new Block(BlockBehaviour.Properties.of());
    }

    @Test
    void validBlocksReachTheEventAndLaterOnesAreRefused() {
        Block first = block();
        Block added = block();
        BlockEntityType<BlockEntity> type = Services.REGISTRATION.blockEntityType(
                (pos, state) -> null, first);
        Services.REGISTRATION.addValidBlocks(type, added);
        // addValidBlocks only queues the block; it becomes valid when
        // BlockEntityTypeAddBlocksEvent is posted, so before that its default state is still
        // refused.
        assertFalse(type.isValid(added.defaultBlockState()));

        MOD_BUS.post(new BlockEntityTypeAddBlocksEvent());
        assertTrue(type.isValid(first.defaultBlockState()));
        assertTrue(type.isValid(added.defaultBlockState()));
        // Once the event has been posted the queue is closed, and a late call throws
        // IllegalStateException instead of being dropped silently.
        assertThrows(IllegalStateException.class, () -> Services.REGISTRATION.addValidBlocks(type, block()));
    }

    @Test
    void blockSetAndWoodTypesAreCopiedUnderTheNewName() {
        var id = Identifier.fromNamespaceAndPath("hempdustry", "hemp");
        BlockSetType set = Services.REGISTRATION.registerBlockSetType(id, BlockSetType.OAK);
        WoodType wood = Services.REGISTRATION.registerWoodType(id, WoodType.OAK, set);

        // The new types are named by the Identifier's namespace:path form, so the id
        // hempdustry/hemp gives the name "hempdustry:hemp", while sounds such as doorOpen are
        // copied from OAK.
        assertEquals("hempdustry:hemp", set.name());
        assertEquals(BlockSetType.OAK.doorOpen(), set.doorOpen());
        // The copy is also registered, so BlockSetType.values() lists it.
        assertTrue(BlockSetType.values().anyMatch(set::equals));
        assertEquals("hempdustry:hemp", wood.name());
        assertEquals(set, wood.setType());
        assertEquals(WoodType.OAK.fenceGateOpen(), wood.fenceGateOpen());
    }

    @Test
    void syncedDynamicRegistriesReachTheDatapackRegistryEvent() {
        ResourceKey<Registry<String>> key = ResourceKey.createRegistryKey(
                Identifier.fromNamespaceAndPath("hempdustry", "strains"));
        Services.REGISTRATION.registerSyncedDynamicRegistry(key, Codec.STRING);

        NewDatapackRegistryEvent event = MOD_BUS.post(new NewDatapackRegistryEvent());
        // Exactly one entry is expected because no other test in this class registers a synced
        // dynamic registry with the shared service.
        assertEquals(1, event.getRegistries().size());
        // The registry is reported with the codec it was registered with as its network codec.
        assertEquals(key, event.getRegistries().get(0).key());
        assertEquals(Codec.STRING, event.getRegistries().get(0).networkCodec());
    }

    @Test
    void syncedRecipeTypesAreSentOnDatapackSync() {
        RecipeType<?> type = RecipeType.simple(Identifier.fromNamespaceAndPath("hempdustry", "drying"));
        Services.REGISTRATION.syncRecipes(type, null);

        // OnDatapackSyncEvent goes to the game bus NeoForge.EVENT_BUS, not MOD_BUS; the listener
        // adds the queued recipe type to the types to sync, so the list holds just that one type.
        assertEquals(List.of(type), List.copyOf(NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent()).getRecipeTypesToSync()));
    }

    @Test
    void flammabilityReachesTheFireBlock() {
        // The first number becomes the fire's ignite odds and the second its burn odds: 60 and 20
        // here, read back from the FireBlock below.
        Services.REGISTRATION.flammable(ModBlocks.HEMP_CARPET, 60, 20);

        BlockState carpet = ModBlocks.HEMP_CARPET.defaultBlockState();
        assertEquals(60, ((FireBlock) Blocks.FIRE).getIgniteOdds(carpet));
        assertEquals(20, ((FireBlock) Blocks.FIRE).getBurnOdds(carpet));
    }

    @Test
    void itemCapabilityIsGivenToTheModsContainerBlockEntitiesOnly() {
        Block block = block();
        // Each factory looks up its own type by id only when create is called, which is after
        // register has put the type in the registry, so typeOf does not return null there.
        var plain = register("hempdustry", "box", (pos, state) -> new Box(typeOf("hempdustry:box"), pos, state));
        var sided = register("hempdustry", "sided_box", (pos, state) -> new SidedBox(typeOf("hempdustry:sided_box"), pos, state));
        var none = register("hempdustry", "lamp", (pos, state) -> new BlockEntity(typeOf("hempdustry:lamp"), pos, state));
        var other = register("othermod", "box", (pos, state) -> new Box(typeOf("othermod:box"), pos, state));
        // The types are put straight into the block entity registry, not through the service, so
        // the capability listener finds them there when this event is posted.
        MOD_BUS.post(new RegisterCapabilitiesEvent());

        Level level = new Level(false);
        BlockState state = block.defaultBlockState();
        // x gives each block entity its own position in list order: plain at 0, sided at 1, none
        // at 2 and other at 3, the same x that capability reads back.
        int x = 0;
        for (var type : List.of(plain, sided, none, other)) {
            level.setBlockEntity(type.create(new BlockPos(x++, 0, 0), state));
        }
        assertInstanceOf(VanillaContainerWrapper.class, capability(level, 0));
        // The second check tells the plain wrapper apart from the sided one: a Box that is not a
        // WorldlyContainer must get VanillaContainerWrapper only.
        assertFalse(capability(level, 0) instanceof WorldlyContainerWrapper);
        assertInstanceOf(WorldlyContainerWrapper.class, capability(level, 1));
        // The lamp is a bare BlockEntity and no Container, so it gets no item capability.
        assertNull(capability(level, 2));
        // othermod:box is a Container too, but its type lies outside the hempdustry namespace, so
        // it is left without a capability.
        assertNull(capability(level, 3));
    }

    @Test
    void defaultComponentsGiveTheFuelAndCompostValues() {
        // The listener sets default components on the mod's items: a compost chance of 0.3 on the
        // hemp leaf and a fuel time of 67 on the hemp carpet, with no fuel time on the leaf, so
        // get returns null for it.
        MOD_BUS.post(new ModifyDefaultComponentsEvent(null));

        assertEquals(0.3F, new ItemStack(ModItems.HEMP_LEAF).get(ModFuelAndCompost.COMPOST_CHANCE));
        assertEquals(67, new ItemStack(ModBlocks.HEMP_CARPET).get(ModFuelAndCompost.FUEL_TIME));
        assertNull(new ItemStack(ModItems.HEMP_LEAF).get(ModFuelAndCompost.FUEL_TIME));
    }

    @Test
    void dataGenerationWritesOneBiomeModifierPerFeature(@TempDir Path out) throws Exception {
        // The tag key is written with a leading # in the output, so minecraft:is_forest appears as
        // "#minecraft:is_forest".
        var forests = TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_forest"));
        ResourceKey<PlacedFeature> wildHemp = ResourceKey.create(Registries.PLACED_FEATURE,
                Identifier.fromNamespaceAndPath("hempdustry", "wild_hemp"));
        // addFeature only queues a biome modifier; nothing is written until the data generation
        // event has added its provider and the generator runs.
        Services.REGISTRATION.addFeature(forests, GenerationStep.Decoration.VEGETAL_DECORATION, wildHemp);

        DataGenerator generator = new DataGenerator(out);
        MOD_BUS.post(new GatherDataEvent.Client(generator));
        // run writes the outputs of the providers the GatherDataEvent listener added to this
        // generator.
        generator.run();

        try (var files = Files.walk(out)) {
            // One regular file is expected because this is the only test that calls addFeature on
            // the shared service.
            assertEquals(1, files.filter(Files::isRegularFile).count());
        }
        JsonObject json = JsonParser.parseString(Files.readString(
                out.resolve("data/hempdustry/neoforge/biome_modifier/wild_hemp.json"))).getAsJsonObject();
        assertEquals("neoforge:add_features", json.get("type").getAsString());
        assertEquals("#minecraft:is_forest", json.get("biomes").getAsString());
        assertEquals("hempdustry:wild_hemp", json.get("features").getAsString());
        // The decoration step is written as its lowercase name, so VEGETAL_DECORATION becomes
        // "vegetal_decoration".
        assertEquals("vegetal_decoration", json.get("step").getAsString());
    }

    /**
     * Looks up the item capability at (x, 0, 0) from the top face; the face matters for SidedBox,
     * which exposes slot 0 upwards and slot 1 on every other side.
     */
    private static Object capability(Level level, int x) {
        return level.getCapability(Capabilities.Item.BLOCK, new BlockPos(x, 0, 0), Direction.UP);
    }

    /**
     * Finds a registered block entity type by its "namespace:path" string, for example
     * "hempdustry:box".
     */
    private static BlockEntityType<?> typeOf(String id) {
        return BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse(id));
    }

    /**
     * Registers a block entity type with no valid blocks under namespace:path, straight into the
     * game registry.
     */
    private static BlockEntityType<BlockEntity> register(String namespace, String path,
            BlockEntityType.BlockEntitySupplier<BlockEntity> factory) {
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.fromNamespaceAndPath(namespace, path),
                new BlockEntityType<>(factory, java.util.Set.of()));
    }

    /**
     * A minimal Container that sends its size and slot reads and writes to a two-slot
     * SimpleContainer, enough for the capability listener to treat it as a container.
     */
    static class Box extends BlockEntity implements net.minecraft.world.Container {
        final SimpleContainer items = new SimpleContainer(2);

        Box(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            super(type, pos, state);
        }

        @Override
        public int getContainerSize() {
            return items.getContainerSize();
        }

        @Override
        public ItemStack getItem(int slot) {
            return items.getItem(slot);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            items.setItem(slot, stack);
        }
    }

    /**
     * A sided Box: the top face reaches slot 0, every other face slot 1, and any item may go in
     * through any face.
     */
    static class SidedBox extends Box implements WorldlyContainer {
        SidedBox(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            super(type, pos, state);
        }

        @Override
        public int[] getSlotsForFace(Direction side) {
            return side == Direction.UP ? new int[] {0} : new int[] {1};
        }

        @Override
        public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
            return true;
        }
    }
}
