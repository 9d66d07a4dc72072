// Stand-in for NeoForge's WorldlyContainerWrapper: the slots a sided container shows one side.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

public class WorldlyContainerWrapper extends VanillaContainerWrapper {
    private final WorldlyContainer sided;
    private final Direction side;

    public WorldlyContainerWrapper(WorldlyContainer container, Direction side) {
        super(container);
        this.sided = container;
        this.side = side;
    }

    @Override
    protected int[] slots() {
        return sided.getSlotsForFace(side);
    }

    @Override
    protected boolean canPlace(int slot, ItemStack stack) {
        return super.canPlace(slot, stack) && sided.canPlaceItemThroughFace(slot, stack, side);
    }
}
