/*
 * Runs a full server data reload over two packs holding the same one-pool loot table. It checks
 * that the mod's loot listener, registered through Services.EVENTS, is called for each table with
 * its id, whether it came from the game, and the reload's registries. The listener's edits are
 * then read back from the loaded tables through a pool accessor. This shows how added pools are
 * named and which pools addToEveryPool reaches.
 */
package com.zallania.hempdustry.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zallania.hempdustry.item.ModItems;
import com.zallania.hempdustry.loot.LootTableOrigin;
import com.zallania.hempdustry.neoforge.mixin.LootPoolAccessor;
import com.zallania.hempdustry.platform.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.junit.jupiter.api.Test;

/** Loot tables loading in a data reload reach the mod's listener through Services.EVENTS. */
class LootTableLoadTest {
    /** Registers the items before any table reads them, as the game's bootstrap does. */
    static final List<Item> SEEDS_THEN_LEAF = List.of(Items.WHEAT_SEEDS, ModItems.HEMP_LEAF);
    /**
     * One pool named main with a single wheat_seeds entry; both packs serve this same text, so
     * both tables start identical.
     */
    static final String TABLE = "{\"pools\": [{\"name\": \"main\", \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"minecraft:wheat_seeds\"}]}]}";

    @Test
    void listenerGetsEachTableWithItsOriginAndEditsIt() {
        // An empty Frozen used only for identity: the listener and LootTableOrigin must receive
        // this very object.
        RegistryAccess.Frozen registries = new RegistryAccess.Frozen() {};
        List<String> seen = new ArrayList<>();
        // Records key, origin flag and registries identity as one string, compared later as a set
        // so the order the two tables arrive in does not matter.
        Services.EVENTS.onLootTableLoad((key, fromTheGameOrAMod, given, editor) -> {
            seen.add(key.identifier() + " " + fromTheGameOrAMod + " " + (given == registries));
            // Adds a stick pool, then a leaf to every pool, then another stick pool; the expected
            // results show addToEveryPool reaching main and the first added pool but not the pool
            // added after it.
            editor.addPool(LootPool.lootPool().add(LootItem.lootTableItem(Items.STICK)));
            editor.addToEveryPool(LootItem.lootTableItem(ModItems.HEMP_LEAF));
            editor.addPool(LootPool.lootPool().add(LootItem.lootTableItem(Items.STICK)));
        });
        ResourceManager resources = new ResourceManager(List.of(
                pack("vanilla", PackSource.BUILT_IN, "loot_table/blocks/wheat.json"),
                pack("file/extra", PackSource.WORLD, "loot_table/chests/extra.json")));

        // Runnable::run for both executors does the reload on the calling thread, so join returns
        // a finished result and the listener has already run.
        LootDataManager loot = ReloadableServerResources.loadResources(resources, registries, FeatureFlagSet.of(),
                Commands.CommandSelection.DEDICATED, 2, Runnable::run, Runnable::run).join().getLootData();

        // The built-in vanilla pack reports true and the world pack false; both receive the given
        // registries.
        assertEquals(Set.of("minecraft:blocks/wheat true true", "minecraft:chests/extra false true"), Set.copyOf(seen));
        assertSame(registries, LootTableOrigin.registries);
        for (String table : List.of("blocks/wheat", "chests/extra")) {
            var loaded = loot.getLootTable(Identifier.withDefaultNamespace(table));
            // Pools added by the listener are named hempdustry:added_ followed by 0, then 1, in
            // the order addPool was called.
            assertEquals(SEEDS_THEN_LEAF, items(loaded.getPool("main")));
            assertEquals(List.of(Items.STICK, ModItems.HEMP_LEAF), items(loaded.getPool("hempdustry:added_0")));
            assertEquals(List.of(Items.STICK), items(loaded.getPool("hempdustry:added_1")));
        }
    }

    /**
     * Builds a pack with the given id and source holding one file; a path such as
     * loot_table/blocks/wheat.json is read as the table minecraft:blocks/wheat.
     */
    static PackResources pack(String id, PackSource source, String file) {
        return new PackResources(new PackLocationInfo(id, source), Map.of(Identifier.withDefaultNamespace(file), TABLE));
    }

    /**
     * Reads a pool's entries through the accessor and casts each to LootItem, so it only works on
     * pools whose entries are all plain items, as every pool here is.
     */
    static List<Item> items(LootPool pool) {
        return ((LootPoolAccessor) pool).hempdustry$entries().stream().map(entry -> ((LootItem) entry).item()).toList();
    }
}
