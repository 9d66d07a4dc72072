// Stand-in for Minecraft's AbstractChestedHorse (with AbstractHorse's part): a horse-like animal with
// an inventory whose equipment slots change how it looks.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractChestedHorse extends Animal {
    protected SimpleContainer inventory = new SimpleContainer(2);

    protected AbstractChestedHorse(EntityType<? extends AbstractChestedHorse> entityType, Level level) {
        super(entityType, level);
    }

    protected void updateContainerEquipment() {
    }

    /** The saddle (400) and body (401) slots: setting one updates the equipment shown. */
    public SlotAccess getSlot(int slot) {
        int i = slot - 400;
        return new SlotAccess() {
            @Override
            public ItemStack get() {
                return inventory.getItem(i);
            }

            @Override
            public boolean set(ItemStack stack) {
                inventory.setItem(i, stack);
                updateContainerEquipment();
                return true;
            }
        };
    }
}
