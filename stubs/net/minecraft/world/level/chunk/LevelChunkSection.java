// Stand-in for Minecraft's LevelChunkSection: a 16x16x16 section's block states, a palette and each block's index into it.
package net.minecraft.world.level.chunk;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final List<BlockState> palette;
    private final long[] data;

    /** data: vanilla's packing, max(4, bits for the palette) bits per block, no block split across two longs. */
    public LevelChunkSection(List<BlockState> palette, long[] data) {
        this.palette = palette;
        this.data = data;
    }

    public BlockState getBlockState(int x, int y, int z) {
        if (data.length == 0) {
            return palette.get(0);
        }
        int bits = Math.max(4, 32 - Integer.numberOfLeadingZeros(palette.size() - 1));
        int perLong = 64 / bits;
        int index = y << 8 | z << 4 | x;
        long word = data[index / perLong];
        return palette.get((int) (word >>> index % perLong * bits & (1L << bits) - 1));
    }
}
