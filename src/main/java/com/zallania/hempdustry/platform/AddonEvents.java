/*
 * Hooks through which other mods hear about smoking, eating and infusing, reached through
 * Services.ADDON_EVENTS; allowSmoke is the only one giving an answer, a boolean, while the other
 * three return nothing.
 */
package com.zallania.hempdustry.platform;

import com.zallania.hempdustry.item.custom.Quality;
import com.zallania.hempdustry.item.custom.SmokeContents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The events other mods can listen to (see the api package). */
public interface AddonEvents {

    boolean allowSmoke(Player player, SmokeContents contents, ItemStack device);

    void afterSmoke(Player player, SmokeContents contents, ItemStack device);

    void afterEat(Player player, int tier, Quality quality);

    void afterInfuse(Level level, BlockPos pos, int strength, Quality quality);
}
