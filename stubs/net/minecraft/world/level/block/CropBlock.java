// Stand-in for Minecraft's CropBlock: a crop and vanilla's rule for how fast it grows.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    /**
     * 1, plus for each farmland block of the 3x3 below: 1 (3 when wet), a quarter of that off the
     * centre; halved when the same crop stands in a row on both axes, or on a diagonal.
     */
    protected static float getGrowthSpeed(BlockState state, BlockGetter level, BlockPos pos) {
        Block block = state.getBlock();
        float speed = 1.0F;
        BlockPos below = pos.below();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                float soil = 0.0F;
                BlockState ground = level.getBlockState(below.offset(x, 0, z));
                if (ground.is(Blocks.FARMLAND)) {
                    soil = ground.getValue(FarmBlock.MOISTURE) > 0 ? 3.0F : 1.0F;
                }
                if (x != 0 || z != 0) {
                    soil /= 4.0F;
                }
                speed += soil;
            }
        }
        BlockPos north = pos.north();
        BlockPos south = pos.south();
        BlockPos west = pos.west();
        BlockPos east = pos.east();
        boolean eastWest = level.getBlockState(west).is(block) || level.getBlockState(east).is(block);
        boolean northSouth = level.getBlockState(north).is(block) || level.getBlockState(south).is(block);
        if (eastWest && northSouth) {
            speed /= 2.0F;
        } else if (level.getBlockState(west.north()).is(block) || level.getBlockState(east.north()).is(block)
                || level.getBlockState(east.south()).is(block) || level.getBlockState(west.south()).is(block)) {
            speed /= 2.0F;
        }
        return speed;
    }
}
