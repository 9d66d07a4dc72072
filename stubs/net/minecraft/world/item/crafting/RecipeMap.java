// Stand-in for Minecraft's RecipeMap: the recipes a client knows (only the type and its empty map here).
package net.minecraft.world.item.crafting;

public final class RecipeMap {
    public static final RecipeMap EMPTY = new RecipeMap();

    private RecipeMap() {}
}
