// Stand-in for Minecraft's SectionPos: a 16x16x16 section's position, packed into a long as vanilla does.
package net.minecraft.core;

public final class SectionPos {

    private SectionPos() {}

    public static int blockToSectionCoord(int block) {
        return block >> 4;
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFL) << 42 | (long) y & 0xFFFFFL | ((long) z & 0x3FFFFFL) << 20;
    }

    public static long asLong(BlockPos pos) {
        return asLong(blockToSectionCoord(pos.getX()), blockToSectionCoord(pos.getY()), blockToSectionCoord(pos.getZ()));
    }

    public static int x(long packed) {
        return (int) (packed >> 42);
    }

    public static int z(long packed) {
        return (int) (packed << 22 >> 42);
    }
}
