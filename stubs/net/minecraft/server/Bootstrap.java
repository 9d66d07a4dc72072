// Stand-in for Minecraft's Bootstrap: loads the vanilla content classes, so their entries are in the registries.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Bootstrap {

    private Bootstrap() {}

    public static void bootStrap() {
        for (Class<?> content : new Class<?>[] {Blocks.class, Items.class, BlockEntityType.class}) {
            try {
                Class.forName(content.getName(), true, content.getClassLoader());
            } catch (ClassNotFoundException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
    }
}
