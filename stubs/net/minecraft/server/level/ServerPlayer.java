// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection and open menu.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, ServerGamePacketListenerImpl connection) {
        super(level);
        this.connection = connection;
    }

    /**
     * Unlike vanilla, this neither closes a menu already open nor handles a null menu from the
     * provider (vanilla then returns an empty result), and it skips the menu's listener setup.
     */
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        connection.send(new ServerGamePacketListenerImpl.OpenScreen(containerCounter, containerMenu.getType(),
                provider.getDisplayName(), null));
        return OptionalInt.of(containerCounter);
    }

    /** NeoForge's openMenu that also writes data for the client's menu. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(buffer);
        provider.writeClientSideData(containerMenu, buffer);
        connection.send(new ServerGamePacketListenerImpl.OpenScreen(containerCounter, containerMenu.getType(),
                provider.getDisplayName(), buffer.array()));
        return OptionalInt.of(containerCounter);
    }
}
