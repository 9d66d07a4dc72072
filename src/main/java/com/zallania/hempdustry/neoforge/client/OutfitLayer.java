package com.zallania.hempdustry.neoforge.client;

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

/**
 * Render layer that draws the worn flip-flops and hemp beanie on the entity, posed to the
 * parent model. The generic armor pass draws nothing for these items
 * ({@link OutfitExtensions}), so they aren't drawn twice.
 */
final class OutfitLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    /** Flip-flops model, baked once and posed to the entity's feet each render. */
    private HumanoidModel<LivingEntity> flipFlops;

    OutfitLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffers, int light, T entity, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // ----- Flip-flops on the feet -----
        ItemStack feet = entity.getItemBySlot(EquipmentSlot.FEET);
        if (feet.is(ModItems.FLIP_FLOPS)) {
            // Baked once on first use, then shared by every entity this layer renders.
            if (flipFlops == null) {
                flipFlops = FlipFlopsModel.create(Minecraft.getInstance().getEntityModels());
            }
            // The cast through Object is needed because M is HumanoidModel<T>, which Java won't
            // cast straight to HumanoidModel<LivingEntity>. Posing must come before drawing, since
            // the shared model still holds the previous entity's pose.
            FlipFlopsModel.pose((HumanoidModel<LivingEntity>) (Object) getParentModel(), flipFlops);
            // The foil buffer adds the enchantment glint only when the stack has foil. NO_OVERLAY
            // keeps the hurt tint off the flip-flops.
            flipFlops.renderToBuffer(poseStack,
                    ItemRenderer.getArmorFoilBuffer(buffers, RenderType.armorCutoutNoCull(FlipFlopsModel.TEXTURE), feet.hasFoil()),
                    light, OverlayTexture.NO_OVERLAY);
        }

        // ----- Hemp beanie on the head -----
        ItemStack head = entity.getItemBySlot(EquipmentSlot.HEAD);
        // Other head items are left to the normal armor pass.
        if (head.is(ModItems.HEMP_BEANIE)) {
            HempBeanieRenderer.render(poseStack, buffers, head, entity, light, (HumanoidModel<LivingEntity>) (Object) getParentModel());
        }
    }
}
