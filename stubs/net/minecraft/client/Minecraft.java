// Stand-in for Minecraft's Minecraft (the client): only its entity model set, baked anew on each resource reload.
package net.minecraft.client;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.model.geom.EntityModelSet;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    private EntityModelSet entityModels = EntityModelSet.EMPTY;

    public static Minecraft getInstance() {
        return instance;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    /** Bakes the entity models from the layer definitions registered by then; done at once here. */
    public CompletableFuture<Void> reloadResourcePacks() {
        entityModels = EntityModelSet.vanilla();
        return CompletableFuture.completedFuture(null);
    }
}
