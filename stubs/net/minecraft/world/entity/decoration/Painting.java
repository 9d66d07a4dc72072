// Stand-in for Minecraft's Painting: a painting entity; its variant is the id its save names.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Painting extends Entity {
    private Identifier variant = Identifier.withDefaultNamespace("kebab");

    public Painting(EntityType<? extends Painting> entityType, Level level) {
        super(level);
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        variant = Identifier.parse(tag.getString("Motive"));
    }

    public Identifier getVariant() {
        return variant;
    }
}
