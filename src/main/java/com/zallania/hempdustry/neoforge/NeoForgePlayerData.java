/*
 * Stores each player's list of EdibleScheduler.Pending entries as a NeoForge data attachment. The
 * attachment type is built statically and registered by register, which HempdustryNeoForge calls
 * once during block registration. Reads never create the attachment, and writing an empty list
 * removes it, so players with nothing pending carry no data.
 */
package com.zallania.hempdustry.neoforge;

import com.zallania.hempdustry.item.custom.EdibleScheduler;
import com.zallania.hempdustry.platform.PlayerData;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class NeoForgePlayerData implements PlayerData {

    /**
     * Defaults to an empty immutable list and is saved under the key pending only when the list is
     * non-empty.
     */
    static final AttachmentType<List<EdibleScheduler.Pending>> PENDING = AttachmentType
            .builder(() -> List.<EdibleScheduler.Pending>of())
            .serialize(EdibleScheduler.PENDING_CODEC.fieldOf("pending"), pending -> !pending.isEmpty())
            .build();

    static void register() {
        Registry.register(NeoForgeRegistries.ATTACHMENT_TYPES, EdibleScheduler.PENDING_ID, PENDING);
    }

    @Override
    public List<EdibleScheduler.Pending> pendingEdibles(Player player) {
        // getExistingData does not create an attachment, so a player with none reads as an empty
        // list.
        return player.getExistingData(PENDING).orElse(List.of());
    }

    @Override
    public void setPendingEdibles(Player player, List<EdibleScheduler.Pending> pending) {
        if (pending.isEmpty()) {
            // Removing rather than storing an empty list keeps the attachment absent, matching how
            // reads treat it.
            player.removeData(PENDING);
        } else {
            player.setData(PENDING, pending);
        }
    }
}
