// Stand-in for Minecraft's Animal: an entity that breeds on its food.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Animal extends Entity {

    protected Animal(EntityType<? extends Animal> entityType, Level level) {
        super(level);
    }

    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }
}
