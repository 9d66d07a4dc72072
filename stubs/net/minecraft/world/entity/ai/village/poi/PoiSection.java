// Stand-in for Minecraft's PoiSection: a section's points of interest, each a position and its type's id.
package net.minecraft.world.entity.ai.village.poi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;

public class PoiSection {
    private final Map<BlockPos, Identifier> records = new LinkedHashMap<>();

    public Optional<Identifier> getType(BlockPos pos) {
        return Optional.ofNullable(records.get(pos));
    }

    /** The saved form: {Records:[{pos:[I;x,y,z],type:"ns:id"}]}; a record without a position is skipped. */
    public static PoiSection read(CompoundTag tag) {
        PoiSection section = new PoiSection();
        ListTag saved = tag.getList("Records", Tag.TAG_COMPOUND);
        for (int i = 0; i < saved.size(); i++) {
            CompoundTag record = saved.getCompound(i);
            if (record.get("pos") instanceof IntArrayTag pos && pos.getAsIntArray().length == 3) {
                int[] xyz = pos.getAsIntArray();
                section.records.put(new BlockPos(xyz[0], xyz[1], xyz[2]), Identifier.parse(record.getString("type")));
            }
        }
        return section;
    }

    /**
     * Writes only each record's position and type; Minecraft's PoiSection also saves each record's
     * free tickets and a Valid flag.
     */
    public static CompoundTag write(PoiSection section) {
        ListTag saved = new ListTag();
        section.records.forEach((pos, type) -> {
            CompoundTag record = new CompoundTag();
            record.put("pos", new IntArrayTag(new int[] {pos.getX(), pos.getY(), pos.getZ()}));
            record.putString("type", type.toString());
            saved.add(record);
        });
        CompoundTag tag = new CompoundTag();
        tag.put("Records", saved);
        return tag;
    }
}
