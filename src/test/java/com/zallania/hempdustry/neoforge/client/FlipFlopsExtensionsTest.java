/*
 * Checks the flip-flops' client item extension. @BeforeAll registers the extensions and the layer
 * definitions, then reloads the resource packs so that the entity models get baked; the extension
 * and one stack are then shared by every test. The worn model takes its legs' poses from the body
 * model it is given, is kept per body until the models are baked again, uses the smaller baby
 * layer for babies, and a model without legs comes back unchanged. Texture and tint come from the
 * extension too.
 */
package com.zallania.hempdustry.neoforge.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zallania.hempdustry.client.render.FlipFlopsModel;
import com.zallania.hempdustry.item.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.model.EquipmentClientInfo.LayerType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlipFlopsExtensionsTest {
    private static IClientItemExtensions flipFlops;
    private static ItemStack stack;

    @BeforeAll
    static void startClient() {
        IEventBus modBus = BusBuilder.builder().build();
        new HempdustryNeoForgeClient(modBus);
        Map<Item, IClientItemExtensions> extensions = new HashMap<>();
        modBus.post(new RegisterClientExtensionsEvent(extensions));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        // The order matters: the reload bakes the layers that were registered just before it, and
        // the extension builds its worn models from them.
        Minecraft.getInstance().reloadResourcePacks();
        flipFlops = extensions.get(ModItems.FLIP_FLOPS);
        stack = new ItemStack(ModItems.FLIP_FLOPS);
    }

    /**
     * Builds a humanoid model with only a right and a left leg, each a 4 by 12 by 4 box at x
     * offsets of -1.9 and 1.9 and y offset 12, so leg poses can be compared.
     */
    private static HumanoidModel<HumanoidRenderState> body() {
        MeshDefinition mesh = new MeshDefinition();
        CubeListBuilder leg = CubeListBuilder.create().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F);
        mesh.getRoot().addOrReplaceChild("right_leg", leg, PartPose.offset(-1.9F, 12.0F, 0.0F));
        mesh.getRoot().addOrReplaceChild("left_leg", leg, PartPose.offset(1.9F, 12.0F, 0.0F));
        return new HumanoidModel<>(LayerDefinition.create(mesh, 64, 64).bakeRoot());
    }

    @Test
    @SuppressWarnings("unchecked")
    void theFlipFlopsLegsTakeTheBodysLegPoses() {
        HumanoidModel<HumanoidRenderState> body = body();
        Model<HumanoidRenderState> worn = flipFlops.getGenericArmorModel(stack, LayerType.HUMANOID, body);
        HumanoidRenderState state = new HumanoidRenderState();
        state.walkAnimationPos = 1.0F;
        state.walkAnimationSpeed = 0.5F;
        state.isCrouching = true;

        // Only the worn model is animated, yet the body's right leg ends at z 4.0, the crouching
        // pose, so setupAnim poses the body first and then copies its legs' poses.
        worn.setupAnim(state);
        assertEquals(4.0F, body.rightLeg.z);
        assertEquals(body.rightLeg.storePose(), worn.root().getChild("right_leg").storePose());
        assertEquals(body.leftLeg.storePose(), worn.root().getChild("left_leg").storePose());
    }

    @Test
    void aBodyKeepsItsModelUntilTheEntityModelsAreBakedAgain() {
        HumanoidModel<HumanoidRenderState> body = body();
        Model<?> worn = flipFlops.getGenericArmorModel(stack, LayerType.HUMANOID, body);
        // A second request with the same body gives back the same model object.
        assertSame(worn, flipFlops.getGenericArmorModel(stack, LayerType.HUMANOID, body));
        Minecraft.getInstance().reloadResourcePacks();
        // After the reload bakes the entity models again, the same body gets a newly built model.
        assertNotSame(worn, flipFlops.getGenericArmorModel(stack, LayerType.HUMANOID, body));
    }

    @Test
    void aBabyWearsTheBabyLayer() {
        // The baby layer's root is scaled to half size (xScale 0.5), while the adult layer keeps
        // 1.0.
        assertEquals(0.5F, flipFlops.getGenericArmorModel(stack, LayerType.HUMANOID_BABY, body()).root().xScale);
        assertEquals(1.0F, flipFlops.getGenericArmorModel(stack, LayerType.HUMANOID, body()).root().xScale);
    }

    @Test
    void aModelWithoutLegsIsReturnedAsItCame() {
        // The root has no children, so there are no legs to pose and the extension returns the
        // model it was given.
        Model<Object> legless = new Model<>(new ModelPart(List.of(), Map.of()), RenderTypes::entityCutoutNoCull) {};
        assertSame(legless, flipFlops.getGenericArmorModel(stack, LayerType.HUMANOID, legless));
    }

    @Test
    void theTextureIsTheFlipFlopsAndOnlyTheFirstLayerIsUntinted() {
        assertEquals(FlipFlopsModel.TEXTURE, flipFlops.getArmorTexture(stack, LayerType.HUMANOID, null, null));
        // Layer 0 gives -1, opaque white in ARGB, which leaves the texture's colours as they are;
        // layer 1 gives 0, fully transparent black; the 0x123456 passed in is not used by either
        // layer.
        assertEquals(-1, flipFlops.getArmorLayerTintColor(stack, null, 0, 0x123456));
        assertEquals(0, flipFlops.getArmorLayerTintColor(stack, null, 1, 0x123456));
    }
}
