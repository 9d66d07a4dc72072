// Stand-in for Minecraft's HumanoidRenderState: what a humanoid model is posed from; here whether it crouches.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {
    public boolean isCrouching;
}
