// Stand-in for Minecraft's PartPose: the offset, rotation and scale of a model part.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot,
                       float xScale, float yScale, float zScale) {
    public static final PartPose ZERO = offset(0.0F, 0.0F, 0.0F);

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    public PartPose scaled(float scale) {
        return new PartPose(x * scale, y * scale, z * scale, xRot, yRot, zRot,
                xScale * scale, yScale * scale, zScale * scale);
    }
}
