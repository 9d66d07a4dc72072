// Stand-in for Minecraft's LootTable: its pools, with NeoForge's addPool.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());
    private final List<LootPool> pools;

    LootTable(List<LootPool> pools) {
        this.pools = new ArrayList<>(pools);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    /**
     * NeoForge's addPool throws on a duplicate pool name; this one appends without checking.
     */
    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    /** NeoForge's lookup of a pool by name. */
    public LootPool getPool(String name) {
        return pools.stream().filter(pool -> name.equals(pool.getName())).findFirst().orElse(null);
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(pools);
        }
    }
}
