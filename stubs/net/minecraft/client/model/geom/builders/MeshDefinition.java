// Stand-in for Minecraft's MeshDefinition: the root part of a model being defined.
package net.minecraft.client.model.geom.builders;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root;

    public MeshDefinition() {
        this(new PartDefinition(List.of(), PartPose.ZERO));
    }

    private MeshDefinition(PartDefinition root) {
        this.root = root;
    }

    public PartDefinition getRoot() {
        return root;
    }

    public MeshDefinition transformed(UnaryOperator<PartPose> transformer) {
        return new MeshDefinition(root.transformed(transformer));
    }
}
