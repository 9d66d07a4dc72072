// Stand-in for Minecraft's Player: a player with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
