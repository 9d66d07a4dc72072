/*
 * Lets common code subscribe to game events without knowing the loader: each method takes a
 * listener and the loader's implementation, reached through Services.EVENTS, calls it when the
 * event comes. Server events hand over the MinecraftServer; loot table loads hand over a
 * LootTableEditor, through which the listener changes the table as it loads.
 */
package com.zallania.hempdustry.platform;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

/** The game's events the mod listens to. */
public interface Events {

    void onServerTickEnd(Consumer<MinecraftServer> listener);

    void onServerStarted(Consumer<MinecraftServer> listener);

    void onServerStopped(Consumer<MinecraftServer> listener);

    void onPlayerRespawn(RespawnListener listener);

    void onRegisterCommands(Consumer<CommandDispatcher<CommandSourceStack>> listener);

    void onLootTableLoad(LootTableListener listener);

    @FunctionalInterface
    interface RespawnListener {
        void onRespawn(ServerPlayer player, boolean endConquered);
    }

    @FunctionalInterface
    interface LootTableListener {
        /**
         * Gets the table's key, a flag for whether it comes from the game or a mod, the
         * registries, and an editor for this one table.
         */
        void onLoad(ResourceKey<LootTable> key, boolean fromTheGameOrAMod, HolderLookup.Provider registries,
                    LootTableEditor editor);
    }

    /** Changes one loot table while it loads. */
    interface LootTableEditor {
        /**
         * Appends a whole new pool built by the listener.
         */
        void addPool(LootPool.Builder pool);

        /**
         * Adds the same entry to each pool the table already has.
         */
        void addToEveryPool(LootPoolEntryContainer.Builder<?> entry);
    }
}
