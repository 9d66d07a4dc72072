/*
 * Lets bus listeners veto a puff: NeoForgeAddonEvents.allowSmoke posts it and reports false
 * whenever a listener cancels it. It exposes the player, the SmokeContents and the device stack
 * for that decision, matching what AfterSmokeEvent carries.
 */
package com.zallania.hempdustry.api;

import com.zallania.hempdustry.item.custom.SmokeContents;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on the NeoForge event bus before a puff; cancel it to block the puff. */
public final class AllowSmokeEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final SmokeContents contents;
    private final ItemStack device;

    public AllowSmokeEvent(Player player, SmokeContents contents, ItemStack device) {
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
