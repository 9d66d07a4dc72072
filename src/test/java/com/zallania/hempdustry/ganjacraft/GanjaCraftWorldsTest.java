/*
 * Feeds saved data carrying ganjacraft and hempcraft ids through the game's own readers and checks
 * what each old id becomes: a game or mod id, a fallback, or nothing. The readers are chunk
 * serialization, item stacks, block entity and entity lookup, painting and villager save data, and
 * the point-of-interest store. Every test builds its input as SNBT text through nbt and relies on
 * start having run once for the class. Some readers are expected to rewrite the tags they are
 * handed, so tests check both the loaded objects and the saved tags. The last test checks that ids
 * in other namespaces, including a look-alike one, come through untouched.
 */
package com.zallania.hempdustry.ganjacraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zallania.hempdustry.Hempdustry;
import com.zallania.hempdustry.item.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.storage.ChunkSerializer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Worlds saved with GanjaCraft and Hemp-Craft ids, read through the game's load paths with the mod's mixins applied. */
class GanjaCraftWorldsTest {
    /**
     * One level shared by the paintings and villagers the tests create.
     */
    static final Level LEVEL = new Level(false);

    @BeforeAll
    static void start() {
        Bootstrap.bootStrap();
        Hempdustry.init();
    }

    /**
     * Parses SNBT text into a tag; malformed text throws CommandSyntaxException, which each test
     * declares and lets fail the test.
     */
    static CompoundTag nbt(String text) throws CommandSyntaxException {
        return TagParser.parseTag(text);
    }

    /**
     * Hand-packed section data: 801 is 0x321, so reading 4-bit fields from the low end of the
     * first long gives 1, 2 and 3. The 255 zero longs after it make the 256 longs that 4096 blocks
     * at 4 bits need, with every other block pointing at air. The second section has a one-entry
     * palette and so no data array.
     */
    @Test
    void chunkPalettesGetTheConvertedStatesAtTheSameIndex() throws CommandSyntaxException {
        // block 0 uses palette entry 1, block 1 entry 2, block 2 entry 3; 4 bits a block
        CompoundTag saved = nbt("{sections:[{block_states:{palette:[{Name:'minecraft:air'},"
                + "{Name:'ganjacraft:hemp_crop',Properties:{stage:'2',half:'lower'}},{Name:'ganjacraft:lit_hemp_lamp'},"
                + "{Name:'ganjacraft:hemp_weed'}],data:[L;801L" + ",0L".repeat(255) + "]}},"
                + "{block_states:{palette:[{Name:'ganjacraft:hemp_weed'}]}}],"
                + "block_entities:[{id:'ganjacraft:hemp_crop',x:1,y:2,z:3},{id:'ganjacraft:hemp_crate',x:4,y:5,z:6}]}");
        // System.err is swapped for an in-memory stream while the chunk is read, so the warnings
        // the read prints can be counted; the finally puts the real stream back even if read
        // throws, so later tests still print normally.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        ProtoChunk chunk;
        try {
            chunk = ChunkSerializer.read(null, null, new ChunkPos(0, 0), saved);
        } finally {
            System.setErr(err);
        }

        LevelChunkSection section = chunk.getSections()[0];
        // hemp_crop at stage 2 with half lower is expected to become wheat at age 5, a lit hemp
        // lamp a lit redstone lamp, and hemp_weed air, both where it shares a palette and where it
        // is the only entry.
        assertEquals(Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 5), section.getBlockState(0, 0, 0));
        assertEquals(Blocks.REDSTONE_LAMP.defaultBlockState().setValue(RedstoneLampBlock.LIT, true), section.getBlockState(1, 0, 0));
        assertEquals(Blocks.AIR.defaultBlockState(), section.getBlockState(2, 0, 0));
        assertEquals(Blocks.AIR.defaultBlockState(), chunk.getSections()[1].getBlockState(0, 0, 0));
        // The saved tag itself is checked: palette entry 1 must have been rewritten in place, not
        // only in the loaded section.
        assertEquals(nbt("{Name:'minecraft:wheat',Properties:{age:'5'}}"),
                saved.getList("sections", 10).getCompound(0).getCompound("block_states").getList("palette", 10).getCompound(1));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is how
        // often hemp_weed appears in the captured log; it sits in two palettes but must be
        // reported once.
        assertEquals(1, log.toString().split("ganjacraft:hemp_weed", -1).length - 1);
        // Only the crate's block entity survives; the entry at 1,2,3 with the hemp_crop id is
        // dropped.
        assertEquals(Set.of(new BlockPos(4, 5, 6)), chunk.getBlockEntityNbts().keySet());
        // the other way the game reads a saved state
        assertEquals(Blocks.REDSTONE_LAMP.defaultBlockState(), NbtUtils.readBlockState(nbt("{Name:'ganjacraft:hemp_lamp'}")));
    }

    @Test
    void itemStacksTakeTheirNewIdCountAndTag() throws CommandSyntaxException {
        ItemStack bundle = ItemStack.of(nbt("{id:'ganjacraft:hemp_bundle',Count:20b}"));
        ItemStack papers = ItemStack.of(nbt("{id:'ganjacraft:rolling_papers',Count:2b,tag:{display:{Name:'old',Lore:['a']},RepairCost:1}}"));

        assertTrue(bundle.is(ModItems.HEMP_LEAF));
        // A bundle saved with count 20 comes back as 64 hemp leaves, and one saved with count 0
        // still gives 4, so the count is not simply copied.
        assertEquals(64, bundle.getCount());
        assertEquals(4, ItemStack.of(nbt("{id:'ganjacraft:hemp_bundle',Count:0b}")).getCount());
        assertTrue(papers.is(Items.PAPER));
        assertEquals(2, papers.getCount());
        // The old display name is replaced by a JSON text component, while Lore and RepairCost
        // stay as saved.
        assertEquals(nbt("{display:{Name:'{\"text\":\"Rolling Papers\"}',Lore:['a']},RepairCost:1}"), papers.getTag());
        assertTrue(ItemStack.of(nbt("{id:'ganjacraft:hemp_lamp',Count:1b}")).is(Items.REDSTONE_LAMP));
        // An id with no replacement loads as an empty stack rather than failing.
        assertTrue(ItemStack.of(nbt("{id:'hempcraft:bong',Count:1b}")).isEmpty());
    }

    @Test
    void itemsInsideContainerItemsAreConvertedAtAnyDepth() throws CommandSyntaxException {
        // Nested input: a hemp leaf and a hemp_crop item directly in the chest, a vanilla chest
        // holding hemp_pants one level deeper, and a crate holding leaves that must itself turn
        // into a chest.
        ItemStack chest = ItemStack.of(nbt("{id:'minecraft:chest',Count:1b,tag:{BlockEntityTag:{Items:["
                + "{Slot:3b,id:'ganjacraft:hemp_leaf',Count:5b},{Slot:4b,id:'ganjacraft:hemp_crop',Count:1b},"
                + "{Slot:5b,id:'minecraft:chest',Count:1b,tag:{BlockEntityTag:{Items:[{Slot:0b,id:'ganjacraft:hemp_pants',Count:1b}]}}},"
                + "{Slot:6b,id:'ganjacraft:hemp_crate',Count:1b,tag:{BlockEntityTag:{Items:[{Slot:2b,id:'ganjacraft:hemp_leaf',Count:4b}]}}}]}}}"));
        ItemStack crate = ItemStack.of(nbt("{id:'ganjacraft:hemp_crate',Count:1b,tag:{BlockEntityTag:{Items:[{Slot:6b,id:'ganjacraft:hemp_leaf',Count:4b}]}}}"));

        assertTrue(chest.is(Items.CHEST));
        // Expected: the slot 4 hemp_crop entry is removed, hemp_pants becomes hemp_harem_pants two
        // levels down, and the slot 6 crate becomes a chest whose own contents are converted too;
        // slots keep their numbers.
        assertEquals(nbt("{BlockEntityTag:{Items:[{Slot:3b,id:'hempdustry:hemp_leaf',Count:5b},"
                + "{Slot:5b,id:'minecraft:chest',Count:1b,tag:{BlockEntityTag:{Items:[{Slot:0b,id:'hempdustry:hemp_harem_pants',Count:1b}]}}},"
                + "{Slot:6b,id:'minecraft:chest',Count:1b,tag:{BlockEntityTag:{Items:[{Slot:2b,id:'hempdustry:hemp_leaf',Count:4b}]}}}]}}"),
                chest.getTag());
        // A crate at the top level also loads as a chest, keeping slot 6 for its leaves.
        assertTrue(crate.is(Items.CHEST));
        assertEquals(nbt("{BlockEntityTag:{Items:[{Slot:6b,id:'hempdustry:hemp_leaf',Count:4b}]}}"), crate.getTag());
    }

    @Test
    void blockEntitiesAndEntitiesLoadUnderTheirNewTypesOrNotAtAll() throws CommandSyntaxException {
        // The crate's saved id loads as a vanilla chest block entity.
        BlockEntity crate = BlockEntity.loadStatic(BlockPos.ZERO, Blocks.CHEST.defaultBlockState(), nbt("{id:'ganjacraft:hemp_crate'}"));

        assertSame(BlockEntityType.CHEST, crate.getType());
        // Ids with no block entity to map to make loadStatic return null instead of throwing.
        assertNull(BlockEntity.loadStatic(BlockPos.ZERO, Blocks.AIR.defaultBlockState(), nbt("{id:'ganjacraft:hemp_crop'}")));
        assertNull(BlockEntity.loadStatic(BlockPos.ZERO, Blocks.AIR.defaultBlockState(), nbt("{id:'ganjacraft:grow_box'}")));
        // hemp_trader maps to the villager type; entities with no counterpart, from either
        // namespace, give an empty Optional, so they are not loaded.
        assertEquals(Optional.of(EntityType.VILLAGER), EntityType.by(nbt("{id:'ganjacraft:hemp_trader'}")));
        assertEquals(Optional.empty(), EntityType.by(nbt("{id:'ganjacraft:thrown_hemp_seeds'}")));
        assertEquals(Optional.empty(), EntityType.by(nbt("{id:'hempcraft:hemp_golem'}")));
    }

    @Test
    void paintingsAndProfessionsReadTheirNewIdsOrVanillasFallback() throws CommandSyntaxException {
        Painting field = EntityType.PAINTING.create(LEVEL);
        Painting unknown = EntityType.PAINTING.create(LEVEL);
        Villager farmer = EntityType.VILLAGER.create(LEVEL);
        ZombieVillager zombie = EntityType.ZOMBIE_VILLAGER.create(LEVEL);
        Villager dealer = EntityType.VILLAGER.create(LEVEL);

        // A known hempcraft painting id maps to sunset; an unknown ganjacraft one falls back to
        // kebab.
        field.readAdditionalSaveData(nbt("{Motive:'hempcraft:hemp_field'}"));
        unknown.readAdditionalSaveData(nbt("{Motive:'ganjacraft:mural'}"));
        farmer.readAdditionalSaveData(nbt("{VillagerData:{profession:'ganjacraft:hemp_farmer'}}"));
        zombie.readAdditionalSaveData(nbt("{VillagerData:{profession:'hempcraft:hemp_farmer'}}"));
        // The dealer first gets the farmer's data, so ending at NONE proves the saved dealer
        // profession replaced it rather than being ignored.
        dealer.setVillagerData(farmer.getVillagerData());
        dealer.readAdditionalSaveData(nbt("{VillagerData:{profession:'ganjacraft:dealer'}}"));

        assertEquals(Identifier.withDefaultNamespace("sunset"), field.getVariant());
        assertEquals(Identifier.withDefaultNamespace("kebab"), unknown.getVariant());
        // hemp_farmer maps to the vanilla farmer under both old namespaces, for zombie villagers
        // as well as villagers.
        assertSame(VillagerProfession.FARMER, farmer.getVillagerData().getProfession());
        assertSame(VillagerProfession.FARMER, zombie.getVillagerData().getProfession());
        assertSame(VillagerProfession.NONE, dealer.getVillagerData().getProfession());
    }

    @Test
    void pointsOfInterestAreRenamedOrDroppedAndTheirColumnSavedAgain() throws CommandSyntaxException {
        ChunkPos converted = new ChunkPos(0, 0);
        ChunkPos vanilla = new ChunkPos(1, 0);
        // Column (1, 0) holds only a vanilla record at x 16, which lies in chunk x 1; column (0,
        // 0) mixes a renamed, a dropped and a vanilla record.
        CompoundTag vanillaColumn = nbt("{Sections:{'0':{Records:[{pos:[I;16,2,0],type:'minecraft:home'}]}}}");
        Map<ChunkPos, CompoundTag> saved = new HashMap<>(Map.of(vanilla, vanillaColumn,
                converted, nbt("{Sections:{'0':{Records:[{pos:[I;1,2,3],type:'ganjacraft:hemp_farmer'},"
                        + "{pos:[I;4,5,6],type:'ganjacraft:drying_rack'},{pos:[I;7,8,9],type:'minecraft:home'}]}}}")));
        // The manager is built over the saved map itself, so flush writes back into it and the
        // assertions read that map.
        PoiManager poi = new PoiManager(saved);

        assertEquals(Optional.of(Identifier.withDefaultNamespace("farmer")), poi.getType(new BlockPos(1, 2, 3)));
        // drying_rack has no vanilla type, so its record is gone and the position has no type.
        assertEquals(Optional.empty(), poi.getType(new BlockPos(4, 5, 6)));
        assertEquals(Optional.of(Identifier.withDefaultNamespace("home")), poi.getType(new BlockPos(16, 2, 0)));
        // Flushing writes each column back: the converted one must carry the new ids and lose the
        // dropped record, while the vanilla column must stay the very same tag object.
        poi.flush(converted);
        poi.flush(vanilla);
        assertEquals(nbt("{Sections:{'0':{Records:[{pos:[I;1,2,3],type:'minecraft:farmer'},{pos:[I;7,8,9],type:'minecraft:home'}]}}}"),
                saved.get(converted));
        assertSame(vanillaColumn, saved.get(vanilla));
    }

    @Test
    void idsOutsideTheTwoNamespacesPassEveryPathUnchanged() throws CommandSyntaxException {
        // ganjacraftish shares the ganjacraft prefix but is another namespace, so it checks that
        // matching is on the whole namespace.
        CompoundTag chunk = nbt("{sections:[{block_states:{palette:[{Name:'minecraft:wheat',Properties:{age:'3'}}]}}],"
                + "block_entities:[{id:'ganjacraftish:crate',x:0,y:0,z:0}]}");
        // Copied before the read so any in-place edit of chunk shows up as a difference.
        CompoundTag savedChunk = chunk.copy();
        CompoundTag stack = nbt("{id:'minecraft:chest',Count:3b,tag:{BlockEntityTag:{Items:[{Slot:0b,id:'minecraft:paper',Count:1b}]}}}");
        Painting painting = EntityType.PAINTING.create(LEVEL);
        Villager villager = EntityType.VILLAGER.create(LEVEL);

        ChunkSerializer.read(null, null, new ChunkPos(0, 0), chunk);
        painting.readAdditionalSaveData(nbt("{Motive:'minecraft:aztec'}"));
        villager.readAdditionalSaveData(nbt("{VillagerData:{profession:'minecraft:farmer'}}"));

        assertEquals(savedChunk, chunk);
        // The stack's tag and its count of 3 come back exactly as saved, the nested vanilla paper
        // included.
        assertEquals(stack.getCompound("tag"), ItemStack.of(stack).getTag());
        assertEquals(3, ItemStack.of(stack).getCount());
        assertSame(BlockEntityType.CHEST, BlockEntity.loadStatic(BlockPos.ZERO, Blocks.CHEST.defaultBlockState(), nbt("{id:'minecraft:chest'}")).getType());
        assertEquals(Optional.of(EntityType.VILLAGER), EntityType.by(nbt("{id:'minecraft:villager'}")));
        assertEquals(Identifier.withDefaultNamespace("aztec"), painting.getVariant());
        assertSame(VillagerProfession.FARMER, villager.getVillagerData().getProfession());
    }
}
