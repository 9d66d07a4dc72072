/*
 * Answers the mod's platform questions on Forge: the config folder, the mod's version, the loader
 * name and crop growth. Crop growth goes through Forge's pre and post hooks, so other mods can
 * block or observe it. The growth speed is taken from the vanilla crop logic through a private
 * subclass.
 */
package com.zallania.hempdustry.forge;

import com.zallania.hempdustry.platform.Platform;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The Forge implementation of {@link Platform}.
 */
public final class ForgePlatform implements Platform {
    @Override
    public Path configDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public String modVersion() {
        // Looks up the mod container by the id hempdustry. If the mod is not found, "0.0.0" is
        // returned instead of failing.
        return ModList.get().getModContainerById("hempdustry")
                .map(container -> container.getModInfo().getVersion().toString())
                .orElse("0.0.0");
    }

    @Override
    public String loaderName() {
        return "forge";
    }

    @Override
    public float cropGrowthSpeed(BlockState crop, BlockGetter level, BlockPos pos) {
        // CropBlock's growth speed method is protected, so a subclass reaches it.
        return VanillaCrop.growthSpeed(crop, level, pos);
    }

    @Override
    public boolean canCropGrow(Level level, BlockPos pos, BlockState state, boolean roll) {
        // False means a listener denied the growth.
        return ForgeHooks.onCropsGrowPre(level, pos, state, roll);
    }

    /**
     * Takes the state from before the growth, so callers must capture that state before changing
     * the block.
     */
    @Override
    public void cropGrew(Level level, BlockPos pos, BlockState before) {
        ForgeHooks.onCropsGrowPost(level, pos, before);
    }

    /** Exists only to reach CropBlock's protected static growth speed method. */
    private static final class VanillaCrop extends CropBlock {
        private VanillaCrop() {
            super(null);
        }

        static float growthSpeed(BlockState crop, BlockGetter level, BlockPos pos) {
            // Passes the block of the given state, not the state itself, to the protected method.
            return m_52272_(crop.m_60734_(), level, pos);
        }
    }
}
