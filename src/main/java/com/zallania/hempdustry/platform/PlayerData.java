/*
 * Keeps each player's pending edibles, saved with EdibleScheduler.PENDING_CODEC; implementations
 * come through Services.PLAYER_DATA.
 */
package com.zallania.hempdustry.platform;

import com.zallania.hempdustry.item.custom.EdibleScheduler;

import java.util.List;

import net.minecraft.world.entity.player.Player;

/** Data the mod keeps on players. */
public interface PlayerData {

    List<EdibleScheduler.Pending> pendingEdibles(Player player);

    /**
     * Replaces the player's whole pending list with the given one.
     */
    void setPendingEdibles(Player player, List<EdibleScheduler.Pending> pending);
}
