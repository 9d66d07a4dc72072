/*
 * Converts point-of-interest records while SectionStorage reads a column, then marks the touched
 * sections dirty. The tryRead hook edits the returned tag in place, renaming or removing each
 * record according to GanjaCraftWorlds.pointOfInterest, and queues the packed position of each
 * section it changed. The hook at the tail of readColumn passes every queued position to setDirty
 * and then empties the queue. The list is instance state shared by the two hooks.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;
import com.zallania.hempdustry.util.NbtTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.storage.SectionStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SectionStorage.class)
public abstract class PoiStorageMixin {

    @Unique
    private final List<Long> hempdustry$converted = new ArrayList<>();

    @Shadow
    protected abstract void setDirty(long pos);

    @Inject(method = "tryRead", at = @At("RETURN"))
    private void hempdustry$readGanjaCraft(ChunkPos chunkPos, CallbackInfoReturnable<CompoundTag> cir) {
        CompoundTag saved = cir.getReturnValue();
        // A missing result or a tag without compound Sections has nothing to convert, so vanilla
        // gets the result untouched.
        if (saved == null || !saved.contains("Sections", NbtTypes.COMPOUND)) {
            return;
        }
        CompoundTag sections = saved.getCompound("Sections");
        // Each key is parsed below as the section's Y coordinate to build its packed position.
        for (String key : sections.getAllKeys()) {
            ListTag records = sections.getCompound(key).getList("Records", NbtTypes.COMPOUND);
            boolean changed = false;
            // Iterating backwards keeps a removal from shifting records not yet visited.
            for (int i = records.size() - 1; i >= 0; i--) {
                CompoundTag record = records.getCompound(i);
                Optional<String> becomes = GanjaCraftWorlds.pointOfInterest(record.getString("type"));
                // Null means this type needs no conversion; a present value renames the record and
                // an empty one removes it.
                if (becomes == null) {
                    continue;
                }
                if (becomes.isPresent()) {
                    record.putString("type", becomes.get());
                } else {
                    records.remove(i);
                }
                // Renaming and removal both count, since either leaves the stored records
                // different from what was read.
                changed = true;
            }
            if (changed) {
                // A key that does not parse as an integer is not queued, so that section is not
                // marked dirty even though its records were edited.
                try {
                    hempdustry$converted.add(SectionPos.asLong(chunkPos.x, Integer.parseInt(key), chunkPos.z));
                } catch (NumberFormatException ignored) {}
            }
        }
    }

    /** Flag the sections converted in tryRead once the column has been read. */
    @Inject(method = "readColumn(Lnet/minecraft/world/level/ChunkPos;)V", at = @At("TAIL"))
    private void hempdustry$saveConverted(ChunkPos pos, CallbackInfo ci) {
        // Each queued position goes to setDirty only after the whole column is read; clearing
        // afterwards keeps positions from leaking into the next column.
        for (long section : hempdustry$converted) {
            setDirty(section);
        }
        hempdustry$converted.clear();
    }
}
