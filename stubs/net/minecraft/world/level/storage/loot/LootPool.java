// Stand-in for Minecraft's LootPool: its entries, with NeoForge's pool name.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

/**
 * Minecraft's pools also hold rolls, conditions and functions; this one keeps only a name and
 * entries.
 */
public class LootPool {
    private final String name;
    private final List<LootPoolEntryContainer> entries;

    LootPool(String name, List<LootPoolEntryContainer> entries) {
        this.name = name;
        this.entries = entries;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private String name;

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public LootPool build() {
            return new LootPool(name, List.copyOf(entries));
        }
    }
}
