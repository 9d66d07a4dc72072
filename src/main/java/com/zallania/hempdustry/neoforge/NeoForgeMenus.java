/*
 * Creates and opens menus whose client side needs extra data. menuType builds the type with a
 * client factory that decodes data and stores that type's codec in a shared map. open picks the
 * data-carrying path when the client supports it. On that path WithData's writeClientSideData
 * looks up the menu type's codec and encodes the data for the client to decode. Types not made by
 * menuType cannot carry data through this class.
 */
package com.zallania.hempdustry.neoforge;

import com.zallania.hempdustry.platform.Menus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.payload.AdvancedOpenScreenPayload;

/**
 * Opens menus that carry data. Data-carrying menu types register through the NeoForge
 * extension and remember their codec, which writes the data on open and reads it on the client.
 * Clients without the advanced open-screen channel get a plain {@code openMenu}.
 */
public final class NeoForgeMenus implements Menus {

    /**
     * A concurrent map because menu types may be made and menus opened on different threads. It is
     * keyed by the MenuType instance menuType returns.
     */
    private final Map<MenuType<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs =
            new ConcurrentHashMap<>();

    @Override
    public <T extends AbstractContainerMenu, D> MenuType<T> menuType(Factory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> codec) {
        // On the client, the raw buffer from the server is decoded with this same codec before the
        // factory sees it.
        MenuType<T> type = IMenuTypeExtension.create((containerId, inventory, data) ->
                factory.create(containerId, inventory, codec.decode(data)));
        // Stored so write can later find the codec from nothing but the menu's type.
        codecs.put(type, codec);
        return type;
    }

    @Override
    public <D> void open(ServerPlayer player, MenuProvider provider, D data) {
        if (player.connection.hasChannel(AdvancedOpenScreenPayload.TYPE)) {
            // The consumer writes nothing because WithData supplies the payload itself through
            // writeClientSideData.
            player.openMenu(new WithData<>(provider, data), buffer -> {});
        } else {
            // Without that channel the data is not sent at all; the client gets only the
            // provider's plain menu.
            player.openMenu(provider);
        }
    }

    /**
     * The cast only matches the codec's type to D; a mismatch between a menu type's codec and the
     * data passed to open would show up when encoding.
     */
    @SuppressWarnings("unchecked")
    private <D> void write(AbstractContainerMenu menu, D data, RegistryFriendlyByteBuf buffer) {
        StreamCodec<? super RegistryFriendlyByteBuf, D> codec =
                (StreamCodec<? super RegistryFriendlyByteBuf, D>) codecs.get(menu.getType());
        if (codec == null) {
            // Reached when a menu opened with data has a type that was not created by menuType, so
            // there is no codec to encode with.
            throw new IllegalStateException("Menu type " + menu.getType() + " was not made to carry data");
        }
        codec.encode(buffer, data);
    }

    /**
     * Wraps a provider together with its data; every other method delegates unchanged, so the
     * title and menu are the provider's own.
     */
    private final class WithData<D> implements MenuProvider {
        private final MenuProvider provider;
        private final D data;

        WithData(MenuProvider provider, D data) {
            this.provider = provider;
            this.data = data;
        }

        @Override
        public Component getDisplayName() {
            return provider.getDisplayName();
        }

        @Override
        public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
            return provider.createMenu(containerId, inventory, player);
        }

        @Override
        public boolean shouldTriggerClientSideContainerClosingOnOpen() {
            return provider.shouldTriggerClientSideContainerClosingOnOpen();
        }

        /**
         * Given a menu whose type came from menuType with an int codec and data 5, the codec
         * encodes 5 into the buffer here.
         */
        public void writeClientSideData(AbstractContainerMenu menu, RegistryFriendlyByteBuf buffer) {
            write(menu, data, buffer);
        }
    }
}
