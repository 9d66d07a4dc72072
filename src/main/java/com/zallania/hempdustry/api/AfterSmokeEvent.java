/*
 * Hands the player, SmokeContents and device stack to NeoForge bus listeners;
 * NeoForgeAddonEvents.afterSmoke posts it and discards the result, so listeners only observe.
 */
package com.zallania.hempdustry.api;

import com.zallania.hempdustry.item.custom.SmokeContents;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * Holds the same three values as AllowSmokeEvent, but it is not cancellable.
 */
public final class AfterSmokeEvent extends Event {
    private final Player player;
    private final SmokeContents contents;
    private final ItemStack device;

    public AfterSmokeEvent(Player player, SmokeContents contents, ItemStack device) {
        this.player = player;
        this.contents = contents;
        this.device = device;
    }

    public Player getPlayer() {
        return player;
    }

    public SmokeContents getContents() {
        return contents;
    }

    public ItemStack getDevice() {
        return device;
    }
}
