/*
 * Adapts the loader-neutral Events interface to NeoForge by registering a game-bus listener per
 * call that unwraps the NeoForge event and hands its parts to the shared listener. Loot-table
 * loading is the richest case: each load gets a fresh Editor that adds pools or entries through
 * mixin accessors. Each on-method adds a listener, so calling one twice registers the listener
 * twice.
 */
package com.zallania.hempdustry.neoforge;

import com.google.common.collect.ImmutableList;
import com.mojang.brigadier.CommandDispatcher;
import com.zallania.hempdustry.loot.LootTableOrigin;
import com.zallania.hempdustry.neoforge.mixin.LootPoolAccessor;
import com.zallania.hempdustry.neoforge.mixin.LootTableAccessor;
import com.zallania.hempdustry.platform.Events;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Forwards the game's subscribable events over the NeoForge bus. */
public final class NeoForgeEvents implements Events {

    @Override
    public void onServerTickEnd(Consumer<MinecraftServer> listener) {
        // The Post phase is the end of each server tick, after that tick's world updates.
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> listener.accept(event.getServer()));
    }

    @Override
    public void onServerStarted(Consumer<MinecraftServer> listener) {
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> listener.accept(event.getServer()));
    }

    @Override
    public void onServerStopped(Consumer<MinecraftServer> listener) {
        NeoForge.EVENT_BUS.addListener(ServerStoppedEvent.class, event -> listener.accept(event.getServer()));
    }

    @Override
    public void onPlayerRespawn(RespawnListener listener) {
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerRespawnEvent.class, event -> {
            // Listeners only ever receive server-side players; any other player entity is skipped
            // silently.
            if (event.getEntity() instanceof ServerPlayer player) {
                // isEndConquered is true when the player is respawning after leaving the End
                // through its exit portal, not after a death.
                listener.onRespawn(player, event.isEndConquered());
            }
        });
    }

    @Override
    public void onRegisterCommands(Consumer<CommandDispatcher<CommandSourceStack>> listener) {
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> listener.accept(event.getDispatcher()));
    }

    @Override
    public void onLootTableLoad(LootTableListener listener) {
        // A new Editor wraps each loaded table, so the pool-name counter restarts at zero for
        // every table.
        NeoForge.EVENT_BUS.addListener(LootTableLoadEvent.class, event ->
                listener.onLoad(
                        event.getKey(),
                        LootTableOrigin.fromTheGameOrAMod(event.getName()),
                        event.getRegistries(),
                        new Editor(event.getTable())));
    }

    /**
     * Edits one LootTable in place while its load event runs.
     */
    private static final class Editor implements LootTableEditor {
        private final LootTable table;
        /**
         * Counts pools added to this table, so each added pool gets a distinct name within it.
         */
        private int added;

        Editor(LootTable table) {
            this.table = table;
        }

        @Override
        public void addPool(LootPool.Builder pool) {
            // The first call names its pool hempdustry:added_0 and the second hempdustry:added_1;
            // added is incremented after it is read.
            table.addPool(pool.name("hempdustry:added_" + added++).build());
        }

        @Override
        public void addToEveryPool(LootPoolEntryContainer.Builder<?> entry) {
            // The entry is built once, so every pool shares the same LootPoolEntryContainer
            // instance.
            LootPoolEntryContainer built = entry.build();
            // The accessor exposes the table's pool list; a table with no pools gets no entry at
            // all.
            for (var pool : ((LootTableAccessor) table).hempdustry$pools()) {
                var access = (LootPoolAccessor) pool;
                // Each pool's entries become a new immutable list with the shared entry appended
                // last; the old list is never modified.
                access.hempdustry$setEntries(
                        ImmutableList.<LootPoolEntryContainer>builder()
                                .addAll(access.hempdustry$entries())
                                .add(built)
                                .build());
            }
        }
    }
}
