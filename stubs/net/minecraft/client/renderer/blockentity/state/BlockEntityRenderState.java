// Stand-in for Minecraft's BlockEntityRenderState: what a block entity is drawn from (only the type here).
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
}
