/*
 * Loader facts and crop hooks, reached through Services.PLATFORM, that common code cannot ask the
 * game for alone.
 */
package com.zallania.hempdustry.platform;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Facts and hooks of the loader the mod runs on. */
public interface Platform {

    Path configDir();

    String modVersion();

    String loaderName();

    /**
     * Returns a float speed for the crop at that position.
     */
    float cropGrowthSpeed(BlockState crop, BlockGetter level, BlockPos pos);

    /**
     * Returns whether the crop may grow; roll is passed on as the caller gives it.
     */
    boolean canCropGrow(Level level, BlockPos pos, BlockState state, boolean roll);

    void cropGrew(Level level, BlockPos pos, BlockState before);
}
