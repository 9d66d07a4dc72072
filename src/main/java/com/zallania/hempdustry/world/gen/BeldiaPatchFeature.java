/*
 * Builds a patch from a fixed number of random tries at the origin's height, placing a lower and
 * an upper crop half wherever canGrowAt passes. Positions are not deduplicated; a spot picked
 * twice fails the second time because its blocks are no longer air.
 */
package com.zallania.hempdustry.world.gen;

import com.mojang.serialization.Codec;
import com.zallania.hempdustry.block.ModBlocks;
import com.zallania.hempdustry.block.custom.IndicaCropBlock;
import com.zallania.hempdustry.util.ModTags;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.state.Property;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

/**
 * Scatters mature two-block beldia around the origin wherever it may grow: both blocks air,
 * the soil below in the beldia soil tag with water beside it, and a beldia biome.
 */
public class BeldiaPatchFeature extends Feature<NoFeatureConfig> {

    /**
     * Counts tries, not plants, so a patch holds anywhere from zero to TRIES plants.
     */
    private static final int TRIES = 20;
    /**
     * Largest offset from the origin on x and on z.
     */
    private static final int SPREAD = 4;

    public BeldiaPatchFeature(Codec<NoFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader level, ChunkGenerator generator, Random random,
                                 BlockPos origin, NoFeatureConfig config) {
        BlockState ripe = ModBlocks.BELDIA_CROP.func_176223_P()
                .func_206870_a((Property) IndicaCropBlock.AGE, 7);
        // Both halves share the age set on ripe and differ only in HALF.
        BlockState lower = ripe.func_206870_a(IndicaCropBlock.HALF, DoubleBlockHalf.LOWER);
        BlockState upper = ripe.func_206870_a(IndicaCropBlock.HALF, DoubleBlockHalf.UPPER);

        int placed = 0;
        BlockPos.Mutable pos = new BlockPos.Mutable();
        for (int i = 0; i < TRIES; i++) {
            // Each of x and z is the difference of two draws from 0 to SPREAD, so offsets run from
            // -4 to 4 and cluster near zero; for example, draws of 3 and 1 give +2.
            pos.func_239621_a_(origin,
                    random.nextInt(SPREAD + 1) - random.nextInt(SPREAD + 1),
                    0,
                    random.nextInt(SPREAD + 1) - random.nextInt(SPREAD + 1));
            if (canGrowAt(level, pos)) {
                // Flag 2 is BlockFlags.UPDATE_CLIENTS: clients see the change, but neighbours get
                // no update.
                level.func_180501_a(pos, lower, 2);
                level.func_180501_a(pos.func_177984_a(), upper, 2);
                placed++;
            }
        }
        return placed > 0;
    }

    private static boolean canGrowAt(ISeedReader level, BlockPos pos) {
        BlockPos ground = pos.func_177977_b();
        return level.func_180495_p(pos).func_203425_a(Blocks.field_150350_a)
                && level.func_180495_p(pos.func_177984_a()).func_203425_a(Blocks.field_150350_a)
                && level.func_180495_p(ground).func_235714_a_(ModTags.Blocks.BELDIA_SOIL)
                && (isWater(level, ground.func_177974_f()) || isWater(level, ground.func_177976_e())
                || isWater(level, ground.func_177968_d()) || isWater(level, ground.func_177978_c()))
                && inBeldiaBiome(level, pos);
    }

    private static boolean isWater(ISeedReader level, BlockPos pos) {
        Fluid fluid = level.func_204610_c(pos).func_206886_c();
        return fluid == Fluids.field_204546_a || fluid == Fluids.field_207212_b;
    }

    private static boolean inBeldiaBiome(ISeedReader level, BlockPos pos) {
        // The biome lookup takes coordinates shifted right by two, which divides by four rounding
        // toward negative infinity: x = -5 gives -2.
        Biome biome = level.func_225526_b_(pos.func_177958_n() >> 2, pos.func_177956_o() >> 2, pos.func_177952_p() >> 2);
        ResourceLocation id = level.func_201672_e().func_241828_r()
                .func_243612_b(Registry.field_239720_u_).func_177774_c(biome);
        // A biome with no registry id fails; otherwise the id and a value taken from the biome go
        // to the tag test.
        return id != null && ModTags.Biomes.BELDIA_GEN.test(id, biome.func_201856_r());
    }
}
