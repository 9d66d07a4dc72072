/*
 * Sends the server's data registries to clients as one NBT tag each time data packs sync, and
 * rebuilds the client copy from that tag. `register` adds the message to the channel and listens
 * for the sync event. `onDatapackSync` writes `DataRegistries.SERVER` into a `Registries` message
 * and sends it to the single player the event names, or else to every player. On the client, the
 * handler queues `Client.received` to load the tag into `DataRegistries.CLIENT` and refresh
 * creative search. `Client.register` clears that copy when the player logs out.
 */
package com.zallania.hempdustry.forge;

import com.zallania.hempdustry.item.ModItemGroups;
import com.zallania.hempdustry.platform.client.ClientServices;
import com.zallania.hempdustry.registry.DataRegistries;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Sends the server's data registries to clients whenever data packs are synced, so the client copy and the creative search
 * follow what the server loaded.
 */
final class ForgeDataSync {

    private static final String PROTOCOL = "1";

    /**
     * Both the client and the server check the other side's reported protocol against the same
     * string, so changing `PROTOCOL` makes peers with the old value incompatible.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("hempdustry", "data"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private ForgeDataSync() {}

    static void register() {
        // Index 0 is the only message on this channel, and `read` must consume the buffer in the
        // same order that `write` fills it.
        CHANNEL.registerMessage(0, Registries.class, Registries::write, Registries::read, Registries::handle);
        MinecraftForge.EVENT_BUS.addListener(ForgeDataSync::onDatapackSync);
    }

    private static void onDatapackSync(OnDatapackSyncEvent event) {
        Registries message = new Registries(DataRegistries.SERVER.write());
        ServerPlayer target = event.getPlayer();
        // Forge gives a player when one player is joining and null when the sync covers everyone,
        // such as after a reload.
        if (target != null) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), message);
        } else {
            CHANNEL.send(PacketDistributor.ALL.noArg(), message);
        }
    }

    static final class Registries {
        final CompoundTag tag;

        Registries(CompoundTag tag) {
            this.tag = tag;
        }

        void write(FriendlyByteBuf buffer) {
            buffer.m_130079_(tag);
        }

        static Registries read(FriendlyByteBuf buffer) {
            CompoundTag tag = buffer.m_130260_();
            // A null tag from the buffer is replaced by an empty one, so the client still loads
            // something instead of failing on null.
            return new Registries(tag != null ? tag : new CompoundTag());
        }

        void handle(Supplier<NetworkEvent.Context> context) {
            // The registries are read inside queued work rather than directly in the network
            // handler, then the packet is marked handled so Forge does not treat it as unhandled.
            context.get().enqueueWork(() -> Client.received(tag));
            context.get().setPacketHandled(true);
        }
    }

    static final class Client {

        private Client() {}

        static void register() {
            MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggedOutEvent event) -> DataRegistries.CLIENT.clear());
        }

        static void received(CompoundTag tag) {
            DataRegistries.CLIENT.read(tag);
            // The cached search results are dropped before the refresh, so the rebuilt search
            // reflects the registries just read.
            ModItemGroups.clearSearchCache();
            ClientServices.CLIENT.refreshCreativeSearch();
        }
    }
}
