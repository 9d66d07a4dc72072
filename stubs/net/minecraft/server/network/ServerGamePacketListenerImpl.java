// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, keeping what it sends.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.inventory.MenuType;

public class ServerGamePacketListenerImpl {
    private final Set<CustomPacketPayload.Type<?>> channels;
    public final List<Object> sent = new ArrayList<>();

    /** A connection to a client that opened the given channels. */
    public ServerGamePacketListenerImpl(Set<CustomPacketPayload.Type<?>> channels) {
        this.channels = channels;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return channels.contains(type);
    }

    public void send(Object packet) {
        sent.add(packet);
    }

    /** An open-screen packet; data is null when the plain packet is sent. */
    public record OpenScreen(int containerId, MenuType<?> type, Component title, byte[] data) {
    }
}
