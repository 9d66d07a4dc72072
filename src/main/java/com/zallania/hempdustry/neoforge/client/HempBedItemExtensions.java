/*
 * Supplies the client-side item renderer for the hemp bed item. The first call to
 * getCustomRenderer builds one renderer, and every later item draw reuses it, handing the pose
 * stack, buffers, light and overlay to HempBedBlockEntityRenderer.renderItem.
 */
package com.zallania.hempdustry.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zallania.hempdustry.client.render.HempBedBlockEntityRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/**
 * Gives the hemp bed item a custom {@link BlockEntityWithoutLevelRenderer} that draws it with
 * {@link HempBedBlockEntityRenderer#renderItem}.
 */
final class HempBedItemExtensions implements IClientItemExtensions {
    /**
     * Null until the first getCustomRenderer call, then the single instance returned from then on.
     */
    private BlockEntityWithoutLevelRenderer renderer;

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // Built on first request because it reads the client's block entity dispatcher and entity
        // models from Minecraft.getInstance() at that point.
        if (renderer == null) {
            Minecraft client = Minecraft.getInstance();
            renderer = new BlockEntityWithoutLevelRenderer(
                    client.getBlockEntityRenderDispatcher(), client.getEntityModels()) {
                @Override
                public void renderByItem(ItemStack stack, ItemDisplayContext displayContext,
                        PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
                    // The stack and display context are ignored, so every display context draws
                    // the same mesh.
                    HempBedBlockEntityRenderer.renderItem(matrices, vertexConsumers, light, overlay);
                }
            };
        }
        return renderer;
    }
}
