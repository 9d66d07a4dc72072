/*
 * Reports a strength and Quality at a block position in a level to NeoForge bus listeners;
 * NeoForgeAddonEvents.afterInfuse builds it from its own arguments and posts it without reading
 * anything back.
 */
package com.zallania.hempdustry.api;

import com.zallania.hempdustry.item.custom.Quality;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * All four fields are final and set once in the constructor, with no setters, and the event cannot
 * be cancelled.
 */
public final class AfterInfuseEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final int strength;
    private final Quality quality;

    public AfterInfuseEvent(Level level, BlockPos pos, int strength, Quality quality) {
        this.level = level;
        this.pos = pos;
        this.strength = strength;
        this.quality = quality;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public int getStrength() {
        return strength;
    }

    public Quality getQuality() {
        return quality;
    }
}
