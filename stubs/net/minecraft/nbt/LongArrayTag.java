// Stand-in for Minecraft's LongArrayTag: an NBT array of longs (a chunk section's packed block indices).
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * A plain Tag here, while vanilla's LongArrayTag is a collection tag with size, get and add.
 */
public final class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) {
        this.data = data;
    }

    public long[] getAsLongArray() {
        return data;
    }

    @Override
    public byte getId() {
        return TAG_LONG_ARRAY;
    }

    @Override
    public LongArrayTag copy() {
        return new LongArrayTag(data.clone());
    }

    @Override
    public String getAsString() {
        return Arrays.stream(data).mapToObj(value -> value + "L").collect(Collectors.joining(",", "[L;", "]"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayTag other && Arrays.equals(other.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
