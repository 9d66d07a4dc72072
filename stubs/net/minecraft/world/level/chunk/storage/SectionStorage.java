// Stand-in for Minecraft's SectionStorage: data kept per chunk section, read a column at a time from its save when
// first asked for, and written back when a section of the column was marked dirty.
package net.minecraft.world.level.chunk.storage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ChunkPos;

public class SectionStorage<R> {
    /** The overworld's section range. */
    private static final int MIN_SECTION = -4;
    /**
     * Fixed here, where Minecraft takes the section range from the level's height, so other
     * dimensions are not followed.
     */
    private static final int MAX_SECTION = 20;

    /** The saved columns, in memory where the game has its region files. */
    private final Map<ChunkPos, CompoundTag> worker;
    private final Function<CompoundTag, R> read;
    private final Function<R, CompoundTag> write;
    private final Map<Long, Optional<R>> storage = new HashMap<>();
    private final Set<Long> dirty = new HashSet<>();

    public SectionStorage(Map<ChunkPos, CompoundTag> worker, Function<CompoundTag, R> read, Function<R, CompoundTag> write) {
        this.worker = worker;
        this.read = read;
        this.write = write;
    }

    protected Optional<R> getOrLoad(long sectionKey) {
        if (!storage.containsKey(sectionKey)) {
            readColumn(new ChunkPos(SectionPos.x(sectionKey), SectionPos.z(sectionKey)));
        }
        return storage.getOrDefault(sectionKey, Optional.empty());
    }

    private CompoundTag tryRead(ChunkPos chunkPos) {
        CompoundTag saved = worker.get(chunkPos);
        return saved == null ? null : saved.copy();
    }

    private void readColumn(ChunkPos chunkPos) {
        CompoundTag saved = tryRead(chunkPos);
        CompoundTag sections = saved == null ? new CompoundTag() : saved.getCompound("Sections");
        for (int y = MIN_SECTION; y < MAX_SECTION; y++) {
            String key = Integer.toString(y);
            storage.put(SectionPos.asLong(chunkPos.x, y, chunkPos.z),
                    sections.contains(key, Tag.TAG_COMPOUND) ? Optional.of(read.apply(sections.getCompound(key))) : Optional.empty());
        }
    }

    protected void setDirty(long sectionPos) {
        Optional<R> section = storage.get(sectionPos);
        if (section != null && section.isPresent()) {
            dirty.add(sectionPos);
        }
    }

    /** Writes the column back if one of its sections is dirty. */
    public void flush(ChunkPos chunkPos) {
        for (int y = MIN_SECTION; y < MAX_SECTION; y++) {
            if (dirty.contains(SectionPos.asLong(chunkPos.x, y, chunkPos.z))) {
                writeColumn(chunkPos);
                return;
            }
        }
    }

    private void writeColumn(ChunkPos chunkPos) {
        CompoundTag sections = new CompoundTag();
        for (int y = MIN_SECTION; y < MAX_SECTION; y++) {
            long key = SectionPos.asLong(chunkPos.x, y, chunkPos.z);
            Optional<R> section = storage.getOrDefault(key, Optional.empty());
            if (section.isPresent()) {
                sections.put(Integer.toString(y), write.apply(section.get()));
            }
            dirty.remove(key);
        }
        // Only Sections is written; Minecraft also stores the data version, which it uses on
        // reading to upgrade old saves.
        CompoundTag column = new CompoundTag();
        column.put("Sections", sections);
        worker.put(chunkPos, column);
    }
}
