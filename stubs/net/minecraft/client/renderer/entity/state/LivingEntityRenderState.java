// Stand-in for Minecraft's LivingEntityRenderState: what a living entity's model is posed from; here its walk.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
