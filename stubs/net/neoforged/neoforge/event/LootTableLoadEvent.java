// Stand-in for NeoForge's LootTableLoadEvent: a loot table as it loads.
package net.neoforged.neoforge.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's event, this stub can't be canceled and has no setTable, so the table can't be
 * replaced.
 */
public class LootTableLoadEvent extends Event {
    private final HolderLookup.Provider registries;
    private final Identifier name;
    private final LootTable table;

    public LootTableLoadEvent(HolderLookup.Provider registries, Identifier name, LootTable table) {
        this.registries = registries;
        this.name = name;
        this.table = table;
    }

    public Identifier getName() {
        return name;
    }

    public ResourceKey<LootTable> getKey() {
        return ResourceKey.create(Registries.LOOT_TABLE, name);
    }

    public HolderLookup.Provider getRegistries() {
        return registries;
    }

    public LootTable getTable() {
        return table;
    }
}
