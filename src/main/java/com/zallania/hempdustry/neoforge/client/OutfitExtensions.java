package com.zallania.hempdustry.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/**
 * Draws nothing for the generic humanoid armor pass, so the {@link OutfitLayer} can render
 * the item's real mesh instead.
 */
final class OutfitExtensions implements IClientItemExtensions {
    /** Renders nothing: suppresses the generic humanoid armor pass so only {@link OutfitLayer} draws. */
    private static final Model NOTHING = new Model(RenderType::armorCutoutNoCull) {
        // The empty body emits no vertices, so the render type given to the constructor never
        // draws anything here.
        @Override
        public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        }
    };

    @Override
    public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot,
                                      HumanoidModel<?> original) {
        // Returned for every slot and entity, so the generic armor pass draws no mesh for these
        // items.
        return NOTHING;
    }

    @Override
    public int getArmorLayerTintColor(ItemStack stack, LivingEntity entity, ArmorMaterial.Layer layer,
                                      int layerIdx, int fallbackColor) {
        // Leaves the generic armor layers untinted; they draw nothing anyway.
        return 0; // no tint for the generic armor layers
    }
}
