// Stand-in for Minecraft's RecipeType: a kind of recipe, named by its id.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {

    static <T> RecipeType<T> simple(net.minecraft.resources.Identifier id) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id.toString();
            }
        };
    }
}
