// Stand-in for Minecraft's MeshTransformer: turns one mesh into another, e.g. a smaller one.
package net.minecraft.client.model.geom.builders;

@FunctionalInterface
public interface MeshTransformer {
    MeshDefinition apply(MeshDefinition mesh);

    static MeshTransformer scaling(float scale) {
        return mesh -> mesh.transformed(pose -> pose.scaled(scale));
    }
}
