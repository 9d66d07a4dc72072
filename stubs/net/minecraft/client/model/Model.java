// Stand-in for Minecraft's Model: a root part and the render type its textures are drawn with.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class Model<S> {
    protected final ModelPart root;
    protected final Function<Identifier, RenderType> renderType;

    public Model(ModelPart root, Function<Identifier, RenderType> renderType) {
        this.root = root;
        this.renderType = renderType;
    }

    /** Poses the parts for this frame; here, back to their initial pose. */
    public void setupAnim(S state) {
        resetPose();
    }

    public final ModelPart root() {
        return root;
    }

    public final void resetPose() {
        root.getAllParts().forEach(ModelPart::resetPose);
    }
}
