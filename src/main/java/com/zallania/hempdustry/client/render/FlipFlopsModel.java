package com.zallania.hempdustry.client.render;

import com.zallania.hempdustry.Hempdustry;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

/**
 * The flip flops worn on the feet: a sole under each leg. The legs are named like a humanoid
 * body's, right_leg and left_leg, so they can be posed like the wearer's legs.
 */
public final class FlipFlopsModel {

    public static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath(Hempdustry.MOD_ID, "textures/models/armor/flip_flops.png");

    private FlipFlopsModel() {
    }

    /**
     * The soles sit at the bottom of legs 12 units long, hung at the hips like a humanoid body's
     * legs, and stick out half a unit around the foot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("right_leg", sole(), PartPose.offset(-1.9F, 12.0F, 0.0F));
        root.addOrReplaceChild("left_leg", sole(), PartPose.offset(1.9F, 12.0F, 0.0F));
        return LayerDefinition.create(mesh, 32, 16);
    }

    /** A baby's flip flops are the same soles at half the size. */
    public static LayerDefinition createBabyLayer() {
        return createBodyLayer().apply(MeshTransformer.scaling(0.5F));
    }

    private static CubeListBuilder sole() {
        return CubeListBuilder.create().addBox(-2.5F, 11.5F, -2.5F, 5.0F, 1.0F, 5.0F);
    }
}
