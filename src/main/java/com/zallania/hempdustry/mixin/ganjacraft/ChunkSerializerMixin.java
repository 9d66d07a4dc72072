/*
 * Rewrites raw chunk NBT at the head of ChunkSerializer.read, before vanilla parses it. Each
 * palette compound in every section's block_states goes to GanjaCraftWorlds.block, and any
 * converted state replaces that entry in written form. Entries in block_entities whose id maps to
 * an empty Optional are removed. The tag is edited in place, so vanilla then reads only the
 * converted data.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;
import com.zallania.hempdustry.util.NbtTypes;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.storage.ChunkSerializer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkSerializer.class)
public class ChunkSerializerMixin {

    /**
     * Runs before Minecraft parses the chunk: rewrites converted palette entries and drops
     * block entities that Hempdustry replaced with nothing.
     */
    @Inject(method = "read", at = @At("HEAD"))
    private static void hempdustry$readGanjaCraft(ServerLevel level, PoiManager poiManager, ChunkPos pos,
                                                  CompoundTag tag, CallbackInfoReturnable<ProtoChunk> cir) {
        // Only compound sections and palette entries are visited.
        ListTag sections = tag.getList("sections", NbtTypes.COMPOUND);
        for (int i = 0; i < sections.size(); i++) {
            // A section with no block_states gives an empty compound here and so an empty palette,
            // leaving nothing to do.
            CompoundTag blocks = sections.getCompound(i).getCompound("block_states");
            ListTag palette = blocks.getList("palette", NbtTypes.COMPOUND);
            for (int j = 0; j < palette.size(); j++) {
                BlockState converted = GanjaCraftWorlds.block(palette.getCompound(j));
                if (converted != null) {
                    // Replacing the palette entry converts every block in the section that points
                    // at this index, with no change to the packed block data.
                    palette.set(j, NbtUtils.writeBlockState(converted));
                }
            }
        }

        ListTag blockEntities = tag.getList("block_entities", NbtTypes.COMPOUND);
        // Walking backwards means removing entry i does not shift the entries still to be checked;
        // a forward loop would skip the element that follows each removal.
        for (int i = blockEntities.size() - 1; i >= 0; i--) {
            Optional<String> becomes = GanjaCraftWorlds.blockEntity(blockEntities.getCompound(i).getString("id"));
            // Renamed ids are left as they are here; the loadStatic hook in BlockEntityMixin
            // rewrites them when each block entity is created.
            if (becomes != null && becomes.isEmpty()) {
                blockEntities.remove(i);
            }
        }
    }
}
