/*
 * Bridges the mod's loader-neutral event hooks to Forge's event bus. Each on... method adds a new
 * bus listener per call, and that listener unwraps the Forge event and passes the server, player,
 * command dispatcher or loot table to the given callback. Calling a method twice registers the
 * callback twice. On a loot table load, LootTableOrigin classifies the table's name, the
 * registries kept in LootTableOrigin.registries are required, and a fresh Editor wraps the table
 * so the callback can add pools or append an entry to the pools already there. Registries must
 * therefore be stored before any table loads.
 */
package com.zallania.hempdustry.forge;

import com.mojang.brigadier.CommandDispatcher;
import com.zallania.hempdustry.forge.mixin.LootPoolAccessor;
import com.zallania.hempdustry.forge.mixin.LootTableAccessor;
import com.zallania.hempdustry.loot.LootTableOrigin;
import com.zallania.hempdustry.platform.Events;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.apache.commons.lang3.ArrayUtils;

public final class ForgeEvents implements Events {
    @Override
    public void onServerTickEnd(Consumer<MinecraftServer> listener) {
        MinecraftForge.EVENT_BUS.addListener((TickEvent.ServerTickEvent event) -> {
            // Server tick events arrive for both phases, and only END reaches the listener, so it
            // runs once per tick.
            if (event.phase == TickEvent.Phase.END) {
                listener.accept(event.getServer());
            }
        });
    }

    @Override
    public void onServerStarted(Consumer<MinecraftServer> listener) {
        MinecraftForge.EVENT_BUS.addListener((ServerStartedEvent event) -> listener.accept(event.getServer()));
    }

    @Override
    public void onServerStarting(Consumer<MinecraftServer> listener) {
        MinecraftForge.EVENT_BUS.addListener((ServerStartingEvent event) -> listener.accept(event.getServer()));
    }

    @Override
    public void onServerStopped(Consumer<MinecraftServer> listener) {
        MinecraftForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> listener.accept(event.getServer()));
    }

    @Override
    public void onPlayerRespawn(RespawnListener listener) {
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerRespawnEvent event) -> {
            // Respawns of entities that are not a ServerPlayer are dropped. isEndConquered tells
            // the listener whether the respawn follows leaving the End rather than a death.
            if (event.getEntity() instanceof ServerPlayer player) {
                listener.onRespawn(player, event.isEndConquered());
            }
        });
    }

    @Override
    public void onRegisterCommands(Consumer<CommandDispatcher<CommandSourceStack>> listener) {
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> listener.accept(event.getDispatcher()));
    }

    @Override
    public void onLootTableLoad(LootTableListener listener) {
        MinecraftForge.EVENT_BUS.addListener((LootTableLoadEvent event) -> listener.onLoad(
                event.getName(),
                LootTableOrigin.fromTheGameOrAMod(event.getName()),
                registries(),
                new Editor(event.getTable())));
    }

    /**
     * Throws instead of returning null, so a table loading before LootTableOrigin.registries is
     * set fails at once rather than handing listeners a null lookup.
     */
    private static HolderLookup.Provider registries() {
        RegistryAccess registries = LootTableOrigin.registries;
        if (registries == null) {
            throw new IllegalStateException("Loot tables are loading with no registries kept");
        }
        return registries;
    }

    /** Edits a loaded table's pools through the mixin accessors. */
    private static final class Editor implements LootTableEditor {
        private final LootTable table;
        /**
         * Counts the pools added through this editor. A new Editor is made for each table load, so
         * the names restart at hempdustry:added_0 for every table.
         */
        private int added;

        Editor(LootTable table) {
            this.table = table;
        }

        @Override
        public void addPool(LootPool.Builder pool) {
            // The post-increment gives the first added pool hempdustry:added_0, the next
            // hempdustry:added_1, and so on, so names are unique within one table.
            table.addPool(pool.name("hempdustry:added_" + added++).m_79082_());
        }

        @Override
        public void addToEveryPool(LootPoolEntryContainer.Builder<?> entry) {
            // The entry is built once, so every pool receives the same built instance.
            LootPoolEntryContainer built = entry.m_7512_();
            // Only the pools present at this moment are touched. A pool added later through
            // addPool does not get this entry, so the order of calls matters.
            for (LootPool pool : ((LootTableAccessor) table).hempdustry$pools()) {
                LootPoolAccessor access = (LootPoolAccessor) pool;
                // ArrayUtils.add returns a new array with the entry at the end, and the setter
                // stores that array in place of the old one.
                access.hempdustry$setEntries(ArrayUtils.add(access.hempdustry$entries(), built));
            }
        }
    }
}
