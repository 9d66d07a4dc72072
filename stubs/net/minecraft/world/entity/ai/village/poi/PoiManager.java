// Stand-in for Minecraft's PoiManager: the points of interest (job sites, beds...) of a level, kept by section.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.storage.SectionStorage;

public class PoiManager extends SectionStorage<PoiSection> {

    public PoiManager(Map<ChunkPos, CompoundTag> saved) {
        super(saved, PoiSection::read, PoiSection::write);
    }

    public Optional<Identifier> getType(BlockPos pos) {
        return getOrLoad(SectionPos.asLong(pos)).flatMap(section -> section.getType(pos));
    }
}
