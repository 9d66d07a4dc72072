/*
 * Turns the mod's add-on hooks into events on Forge's main event bus, so other mods can watch
 * smoking, eating and infusing and can veto smoking. Only allowSmoke uses the result of posting.
 * The three after-hooks post their event and ignore what comes back.
 */
package com.zallania.hempdustry.forge;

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
import net.minecraftforge.common.MinecraftForge;

public final class ForgeAddonEvents implements AddonEvents {
    @Override
    public boolean allowSmoke(Player player, SmokeContents contents, ItemStack device) {
        // Forge's post returns true when a listener cancelled the event, so the negation makes any
        // cancellation deny the smoke, and no cancellation allows it.
        return !MinecraftForge.EVENT_BUS.post(new AllowSmokeEvent(player, contents, device));
    }

    @Override
    public void afterSmoke(Player player, SmokeContents contents, ItemStack device) {
        MinecraftForge.EVENT_BUS.post(new AfterSmokeEvent(player, contents, device));
    }

    @Override
    public void afterEat(Player player, int tier, Quality quality) {
        MinecraftForge.EVENT_BUS.post(new AfterEatEvent(player, tier, quality));
    }

    @Override
    public void afterInfuse(Level level, BlockPos pos, int strength, Quality quality) {
        MinecraftForge.EVENT_BUS.post(new AfterInfuseEvent(level, pos, strength, quality));
    }
}
