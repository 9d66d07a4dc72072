// Stand-in for NeoForge's IMenuTypeExtension: menu types whose client menu reads data the server wrote.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension<T> {

    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new DataMenuType<>(factory);
    }

    /** The menu type made by create: the client builds its menu from the open-screen data. */
    final class DataMenuType<T extends AbstractContainerMenu> extends MenuType<T> {
        private final IContainerFactory<T> factory;

        DataMenuType(IContainerFactory<T> factory) {
            super(factory);
            this.factory = factory;
        }

        public T create(int windowId, Inventory inventory, RegistryFriendlyByteBuf data) {
            return factory.create(windowId, inventory, data);
        }
    }
}
