/*
 * Implements the loader-neutral AddonEvents hooks by wrapping each call's arguments in the
 * matching api event and posting it on NeoForge.EVENT_BUS. Only allowSmoke looks at the outcome;
 * the three after-hooks post and return.
 */
package com.zallania.hempdustry.neoforge;

import com.zallania.hempdustry.api.AfterEatEvent;
import com.zallania.hempdustry.api.AfterInfuseEvent;
import com.zallania.hempdustry.api.AfterSmokeEvent;
import com.zallania.hempdustry.api.AllowSmokeEvent;
import com.zallania.hempdustry.item.custom.Quality;
import com.zallania.hempdustry.item.custom.SmokeContents;
import com.zallania.hempdustry.platform.AddonEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

/** Posts the addon API events on the NeoForge bus. */
public final class NeoForgeAddonEvents implements AddonEvents {

    @Override
    public boolean allowSmoke(Player player, SmokeContents contents, ItemStack device) {
        // post returns the same event after every listener has run, so the puff is allowed exactly
        // when no listener cancelled it.
        return !NeoForge.EVENT_BUS.post(new AllowSmokeEvent(player, contents, device)).isCanceled();
    }

    @Override
    public void afterSmoke(Player player, SmokeContents contents, ItemStack device) {
        // The posted event is not cancellable and its return value is dropped, so listeners cannot
        // stop or change the outcome here.
        NeoForge.EVENT_BUS.post(new AfterSmokeEvent(player, contents, device));
    }

    @Override
    public void afterEat(Player player, int tier, Quality quality) {
        NeoForge.EVENT_BUS.post(new AfterEatEvent(player, tier, quality));
    }

    @Override
    public void afterInfuse(Level level, BlockPos pos, int strength, Quality quality) {
        NeoForge.EVENT_BUS.post(new AfterInfuseEvent(level, pos, strength, quality));
    }
}
