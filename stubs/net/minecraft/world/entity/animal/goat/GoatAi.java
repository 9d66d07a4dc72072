// Stand-in for Minecraft's GoatAi: the items that tempt goats.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class GoatAi {

    public static Ingredient getTemptations() {
        return Ingredient.of(Items.WHEAT);
    }
}
