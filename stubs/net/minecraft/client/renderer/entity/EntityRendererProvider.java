// Stand-in for Minecraft's EntityRendererProvider: makes the renderer of an entity type (only the type here).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
}
