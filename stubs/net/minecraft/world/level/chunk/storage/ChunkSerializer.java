// Stand-in for Minecraft's ChunkSerializer: reads a saved chunk column (block palettes and block entities).
package net.minecraft.world.level.chunk.storage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.ProtoChunk;

public class ChunkSerializer {

    /** Sections in their saved order, the lowest first. */
    public static ProtoChunk read(ServerLevel level, PoiManager poiManager, ChunkPos pos, CompoundTag tag) {
        // The level, POI manager and position go unused; Minecraft uses them, for example to check
        // points of interest against the blocks read.
        ListTag saved = tag.getList("sections", Tag.TAG_COMPOUND);
        // List position sets each section's place; Minecraft places sections by their saved Y.
        LevelChunkSection[] sections = new LevelChunkSection[saved.size()];
        for (int i = 0; i < saved.size(); i++) {
            CompoundTag blocks = saved.getCompound(i).getCompound("block_states");
            ListTag palette = blocks.getList("palette", Tag.TAG_COMPOUND);
            List<BlockState> states = new ArrayList<>();
            for (int j = 0; j < palette.size(); j++) {
                states.add(NbtUtils.readBlockState(palette.getCompound(j)));
            }
            long[] data = blocks.get("data") instanceof LongArrayTag packed ? packed.getAsLongArray() : new long[0];
            sections[i] = new LevelChunkSection(states, data);
        }
        ProtoChunk chunk = new ProtoChunk(sections);
        ListTag blockEntities = tag.getList("block_entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockEntities.size(); i++) {
            chunk.setBlockEntityNbt(blockEntities.getCompound(i));
        }
        return chunk;
    }
}
