// Stand-in for Minecraft's CubeListBuilder: the boxes of a part being defined.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ,
                                  float dimensionX, float dimensionY, float dimensionZ) {
        // Stores a finished box with no texture offset; Minecraft keeps CubeDefinitions, baked
        // later with UVs.
        cubes.add(new ModelPart.Cube(originX, originY, originZ,
                originX + dimensionX, originY + dimensionY, originZ + dimensionZ));
        return this;
    }

    public List<ModelPart.Cube> getCubes() {
        return List.copyOf(cubes);
    }
}
