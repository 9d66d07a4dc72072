// Stand-in for Minecraft's HumanoidModel: a humanoid body; here only its legs, swung by walking and drawn in by crouching.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class HumanoidModel<T extends HumanoidRenderState> extends Model<T> {
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        super(root, RenderTypes::entityCutoutNoCull);
        // Needs only right_leg and left_leg children; Minecraft's constructor also requires head,
        // hat, body and both arms.
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    @Override
    public void setupAnim(T state) {
        super.setupAnim(state);
        float swing = state.walkAnimationPos * 0.6662F;
        rightLeg.xRot = (float) Math.cos(swing) * 1.4F * state.walkAnimationSpeed;
        leftLeg.xRot = (float) Math.cos(swing + Math.PI) * 1.4F * state.walkAnimationSpeed;
        if (state.isCrouching) {
            rightLeg.z = 4.0F;
            leftLeg.z = 4.0F;
            rightLeg.y = 12.2F;
            leftLeg.y = 12.2F;
        }
    }
}
