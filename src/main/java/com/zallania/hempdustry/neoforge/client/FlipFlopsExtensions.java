/*
 * Supplies the NeoForge rendering hooks for worn flip flops. For a humanoid body,
 * `getGenericArmorModel` returns an `OnLegs` model baked from the adult or baby flip-flops layer
 * and keeps one per body. The cache is emptied whenever the client's entity model set changes.
 * Each frame, `OnLegs` poses the body and then copies its leg poses onto its own legs, so the flip
 * flops move with the legs. The texture is always `FlipFlopsModel.TEXTURE`.
 */
package com.zallania.hempdustry.neoforge.client;

import com.zallania.hempdustry.client.render.FlipFlopsModel;
import com.zallania.hempdustry.client.render.ModEntityModelLayers;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/** Rendering for flip flops worn on NeoForge. */
final class FlipFlopsExtensions implements IClientItemExtensions {

    /**
     * Weak keys let a body model be collected without this cache holding it. The key is the body
     * alone, so the baby flag only matters when the entry is first baked.
     */
    private final Map<HumanoidModel<?>, OnLegs> models = new WeakHashMap<>();
    /**
     * This is compared by identity with the current model set, so a new set object triggers a
     * rebake.
     */
    private EntityModelSet bakedFrom;

    @Override
    public synchronized Model getGenericArmorModel(ItemStack stack, EquipmentClientInfo.LayerType layerType,
                                                   Model original) {
        // Any other model is returned unchanged, so the flip flops only ever render on humanoid
        // bodies.
        if (!(original instanceof HumanoidModel<?> body)) {
            // not a humanoid body: there are no legs to put the flip flops on
            return original;
        }
        EntityModelSet modelSet = Minecraft.getInstance().getEntityModels();

        // baked models belong to one model set, so rebake when it changes
        if (modelSet != bakedFrom) {
            this.models.clear();
            bakedFrom = modelSet;
        }
        // `HUMANOID_BABY` selects the smaller baby layer; every other layer type uses the adult
        // one.
        boolean baby = layerType == EquipmentClientInfo.LayerType.HUMANOID_BABY;
        return this.models.computeIfAbsent(body, b -> new OnLegs(
                modelSet.bakeLayer(baby ? ModEntityModelLayers.FLIP_FLOPS_BABY : ModEntityModelLayers.FLIP_FLOPS),
                b));
    }

    @Override
    public Identifier getArmorTexture(ItemStack stack, EquipmentClientInfo.LayerType type,
                                      EquipmentClientInfo.Layer layer, Identifier fallback) {
        return FlipFlopsModel.TEXTURE;
    }

    @Override
    public int getArmorLayerTintColor(ItemStack stack, EquipmentClientInfo.Layer layer, int layerIdx,
                                      int fallbackColor) {
        // Layer 0 gets -1 (`0xFFFFFFFF`, opaque white); any other layer gets 0.
        return layerIdx == 0 ? -1 : 0;
    }

    /** The flip flops' legs, posed like the legs of the body wearing them. */
    private static final class OnLegs extends Model<HumanoidRenderState> {
        private final HumanoidModel<HumanoidRenderState> body;
        private final ModelPart rightLeg;
        private final ModelPart leftLeg;

        @SuppressWarnings("unchecked")
        OnLegs(ModelPart root, HumanoidModel<?> body) {
            // All parts render with the armor cutout no-cull render type.
            super(root, RenderTypes::armorCutoutNoCull);
            this.body = (HumanoidModel<HumanoidRenderState>) body;
            // The baked layer must define parts named `right_leg` and `left_leg`.
            rightLeg = root.getChild("right_leg");
            leftLeg = root.getChild("left_leg");
        }

        @Override
        public void setupAnim(HumanoidRenderState state) {
            super.setupAnim(state);
            // The body is posed first, so the leg poses copied next are this frame's and not the
            // last one's.
            body.setupAnim(state);
            rightLeg.loadPose(body.rightLeg.storePose());
            leftLeg.loadPose(body.leftLeg.storePose());
        }
    }
}
