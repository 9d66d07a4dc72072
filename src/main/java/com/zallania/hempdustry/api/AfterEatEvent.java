/*
 * Carries a player, an int tier and a Quality to NeoForge bus listeners;
 * NeoForgeAddonEvents.afterEat posts it with exactly the values it is given, and nothing reads
 * back from it.
 */
package com.zallania.hempdustry.api;

import com.zallania.hempdustry.item.custom.Quality;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * It does not implement ICancellableEvent, so listeners can only observe.
 */
public final class AfterEatEvent extends Event {
    private final Player player;
    private final int tier;
    private final Quality quality;

    public AfterEatEvent(Player player, int tier, Quality quality) {
        this.player = player;
        this.tier = tier;
        this.quality = quality;
    }

    public Player getPlayer() {
        return player;
    }

    public int getTier() {
        return tier;
    }

    public Quality getQuality() {
        return quality;
    }
}
