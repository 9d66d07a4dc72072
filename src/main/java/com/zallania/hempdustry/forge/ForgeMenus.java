/*
 * Creates menu types whose client side reads extra data from the network buffer, and opens menus
 * that write that data with the same codec. When the player's connection lacks Forge data, opening
 * falls back to the plain menu and no extra data is sent.
 */
package com.zallania.hempdustry.forge;

import com.zallania.hempdustry.platform.Menus;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.NetworkHooks;

public final class ForgeMenus implements Menus {
    @Override
    public <T extends AbstractContainerMenu, D> MenuType<T> menuType(Factory<T, D> factory, Data<D> codec) {
        // The client-side factory decodes the data with codec.read before calling factory.create,
        // so codec.write on the server and codec.read here must match field for field.
        return IForgeMenuType.create((containerId, inventory, buffer) ->
                factory.create(containerId, inventory, codec.read(buffer)));
    }

    /** Whether the connection has a channel and Forge connection data; otherwise the plain menu is opened. */
    private static boolean speaksForge(Connection connection) {
        return connection.channel() != null
                && NetworkHooks.getConnectionData(connection) != null;
    }

    @Override
    public <D> void open(ServerPlayer player, MenuProvider provider, Data<D> codec, D data) {
        if (!speaksForge(player.f_8906_.f_9742_)) {
            player.m_5893_(provider);
            return;
        }
        NetworkHooks.openScreen(player, provider, buffer -> codec.write(buffer, data));
    }
}
