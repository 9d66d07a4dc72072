/*
 * Supplies NeoForge-specific answers to the shared Platform interface: config directory, mod
 * version, loader name and crop-growth rules. Crop checks and growth notifications go through
 * NeoForge's CommonHooks, so other mods' crop-grow listeners see this mod's crops. Growth speed
 * reuses the vanilla crop formula via a private subclass.
 */
package com.zallania.hempdustry.neoforge;

import com.zallania.hempdustry.platform.Platform;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.CommonHooks;

public final class NeoForgePlatform implements Platform {

    @Override
    public Path configDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public String modVersion() {
        // Reads the version from the loaded mod list, falling back to 0.0.0 when no container with
        // id hempdustry is found.
        return ModList.get().getModContainerById("hempdustry")
                .map(container -> container.getModInfo().getVersion().toString())
                .orElse("0.0.0");
    }

    @Override
    public String loaderName() {
        return "neoforge";
    }

    @Override
    public float cropGrowthSpeed(BlockState crop, BlockGetter level, BlockPos pos) {
        return VanillaCrop.growthSpeed(crop, level, pos);
    }

    @Override
    public boolean canCropGrow(Level level, BlockPos pos, BlockState state, boolean roll) {
        // roll is passed through unchanged for the hook to interpret.
        return CommonHooks.canCropGrow(level, pos, state, roll);
    }

    @Override
    public void cropGrew(Level level, BlockPos pos, BlockState before) {
        // before is the state prior to growth, and the hook receives it along with the position.
        CommonHooks.fireCropGrowPost(level, pos, before);
    }

    /**
     * Only reaches {@code CropBlock}'s protected static growth-speed math; never instantiated.
     */
    private static final class VanillaCrop extends CropBlock {
        /**
         * The null argument is never used, because this constructor is private and never called.
         */
        private VanillaCrop() {
            super(null);
        }

        /**
         * A static bridge that reaches CropBlock's protected static getGrowthSpeed without
         * creating a block.
         */
        static float growthSpeed(BlockState crop, BlockGetter level, BlockPos pos) {
            return getGrowthSpeed(crop, level, pos);
        }
    }
}
