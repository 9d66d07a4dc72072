// Stand-in for Minecraft's Goat: an animal that keeps Animal's breeding food.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Goat extends Animal {

    public Goat(EntityType<? extends Goat> entityType, Level level) {
        super(entityType, level);
    }
}
