/*
 * Adds a render layer to humanoid entity renderers that draws this mod's flip-flops when worn in
 * the feet slot and its beanie when worn on the head. The flip-flops model is built on first use
 * and posed from the parent model each frame. The beanie is drawn by HempBeanieRenderer using that
 * same parent model.
 */
package com.zallania.hempdustry.forge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zallania.hempdustry.client.render.FlipFlopsModel;
import com.zallania.hempdustry.client.render.HempBeanieRenderer;
import com.zallania.hempdustry.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

final class OutfitLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    /**
     * Stays null until a flip-flops wearer is first drawn, then is kept for every later frame of
     * this layer.
     */
    private HumanoidModel<LivingEntity> flipFlops;

    OutfitLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity,
                        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        ItemStack feet = entity.m_6844_(EquipmentSlot.FEET);
        if (feet.m_150930_(ModItems.FLIP_FLOPS)) {
            if (flipFlops == null) {
                flipFlops = FlipFlopsModel.create(Minecraft.m_91087_().m_167973_());
            }
            // The pose is copied from the parent model every frame, so the flip-flops follow its
            // animation.
            FlipFlopsModel.pose(m_117386_(), flipFlops);
            // All four colour multipliers are 1, so the texture is drawn untinted and opaque.
            flipFlops.m_7695_(pose, ItemRenderer.m_115184_(buffers,
                    RenderType.m_110431_(FlipFlopsModel.TEXTURE), false, feet.m_41790_()),
                    light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        if (head.m_150930_(ModItems.HEMP_BEANIE)) {
            HempBeanieRenderer.render(pose, buffers, head, entity, light, m_117386_());
        }
    }
}
