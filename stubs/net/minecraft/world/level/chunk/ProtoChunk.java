// Stand-in for Minecraft's ProtoChunk: a chunk column as read from its save, before it joins the level.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class ProtoChunk {
    private final LevelChunkSection[] sections;
    private final Map<BlockPos, CompoundTag> pendingBlockEntities = new HashMap<>();

    public ProtoChunk(LevelChunkSection[] sections) {
        this.sections = sections;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    /** Kept as saved; the block entity loads from it when the chunk joins the level. */
    public void setBlockEntityNbt(CompoundTag tag) {
        pendingBlockEntities.put(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")), tag);
    }

    public Map<BlockPos, CompoundTag> getBlockEntityNbts() {
        return pendingBlockEntities;
    }
}
