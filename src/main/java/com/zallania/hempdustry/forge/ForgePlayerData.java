package com.zallania.hempdustry.forge;

import com.zallania.hempdustry.item.custom.EdibleScheduler;
import com.zallania.hempdustry.platform.PlayerData;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Keeps pending edibles in the player's persistent data.
 */
public final class ForgePlayerData implements PlayerData {
    /**
     * One persistent-data key, built from PENDING_ID, is used for every read, write and clone.
     */
    private static final String KEY = EdibleScheduler.PENDING_ID.toString();

    /** Carries the pending edibles over to the new player entity when it is cloned. */
    static void register() {
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.Clone event) -> {
            // Kept when the player is cloned for any reason other than death.
            if (!event.isWasDeath() && event.getOriginal().getPersistentData().m_128441_(KEY)) {
                // Copied so the old and new player don't share one tag.
                event.getEntity().getPersistentData().m_128365_(
                        KEY, event.getOriginal().getPersistentData().m_128423_(KEY).m_6426_());
            }
        });
    }

    @Override
    public List<EdibleScheduler.Pending> pendingEdibles(Player player) {
        Tag saved = player.getPersistentData().m_128423_(KEY);
        if (saved == null) {
            return List.of();
        }
        // Saved data that fails to parse reads as an empty list. The bad tag stays until the next
        // set.
        return EdibleScheduler.PENDING_CODEC.parse(NbtOps.f_128958_, saved).result().orElse(List.of());
    }

    @Override
    public void setPendingEdibles(Player player, List<EdibleScheduler.Pending> pending) {
        CompoundTag data = player.getPersistentData();
        if (pending.isEmpty()) {
            // An empty list removes the key instead of storing an empty tag, so a missing key and
            // an empty list read the same.
            data.m_128473_(KEY);
            return;
        }
        // If encoding fails, the previously saved tag is left unchanged.
        EdibleScheduler.PENDING_CODEC.encodeStart(NbtOps.f_128958_, pending).result()
                .ifPresent(tag -> data.m_128365_(KEY, tag));
    }
}
