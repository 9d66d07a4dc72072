// Stand-in for Minecraft's RecipeSerializer: reads and writes one kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
