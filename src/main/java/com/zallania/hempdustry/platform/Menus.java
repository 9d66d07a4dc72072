/*
 * Menus whose opening carries a value of type D to the client: menuType ties a factory to the
 * StreamCodec that writes and reads D, and open sends the data together with the provider;
 * implementations come through Services.MENUS.
 */
package com.zallania.hempdustry.platform;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Menus that carry data from the server to the client. */
public interface Menus {

    <T extends AbstractContainerMenu, D> MenuType<T> menuType(Factory<T, D> factory,
                                                            StreamCodec<? super RegistryFriendlyByteBuf, D> codec);

    <D> void open(ServerPlayer player, MenuProvider provider, D data);

    @FunctionalInterface
    interface Factory<T extends AbstractContainerMenu, D> {
        /**
         * Builds the menu from the container id, the player's inventory and the data D.
         */
        T create(int containerId, Inventory inventory, D data);
    }
}
