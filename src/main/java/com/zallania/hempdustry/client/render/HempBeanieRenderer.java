package com.zallania.hempdustry.client.render;

import com.zallania.hempdustry.platform.client.ClientServices;

import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_572;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_976;

/**
 * Renders the worn hemp beanie on an entity's head, placed the way vanilla
 * places worn head items.
 *
 * <p>The beanie is drawn from two extra models: the band
 * ({@code hemp_beanie_worn_band}) and the crown
 * ({@code hemp_beanie_worn_crown}), which is drawn tilted relative to the band.
 */
public final class HempBeanieRenderer {
    public static final class_2960 BAND = class_2960.method_60655("hempdustry", "item/hemp_beanie_worn_band");
    public static final class_2960 CROWN = class_2960.method_60655("hempdustry", "item/hemp_beanie_worn_crown");

    /** Degrees the crown is tilted. */
    private static final float CROWN_TILT = 12.0F;

    private HempBeanieRenderer() {
    }

    public static void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, int light, class_572<?> model) {
        class_1087 band = ClientServices.CLIENT.extraModel(BAND);
        class_1087 crown = ClientServices.CLIENT.extraModel(CROWN);
        // Both parts are needed. The return comes before the push, so the stack stays balanced.
        if (band == null || crown == null) {
            return;
        }
        // Popped once at the end, so the baby scaling and crown tilt don't leak to later renders.
        matrices.method_22903();
        // Baby mobs other than villagers: shrink and shift to the smaller head.
        boolean parentChild = entity.method_6109() && !(entity instanceof class_1646);
        if (parentChild) {
            // The order of translate, scale, translate matters. 0.03125 is half of a 1/16 model
            // pixel.
            matrices.method_46416(0.0F, 0.03125F, 0.0F);
            matrices.method_22905(0.7F, 0.7F, 0.7F);
            matrices.method_46416(0.0F, 1.0F, 0.0F);
        }
        // Follow the head part, then apply vanilla's worn-head placement.
        model.method_2838().method_22703(matrices);
        class_976.method_32798(matrices, entity instanceof class_1646 || entity instanceof class_1641);
        // The band's head display transform applies to both parts.
        band.method_4709().method_3503(class_811.field_4316).method_23075(false, matrices);
        // Moves the origin to the model's corner, so the 0..1 model space is centred on the head
        // transform.
        matrices.method_46416(-0.5F, -0.5F, -0.5F);
        // One buffer serves both parts, so band and crown share the stack's render layer and
        // flags.
        class_4588 buffer = class_918.method_23181(vertexConsumers, class_4696.method_23678(stack, true), true, stack.method_7958());
        quads(band, matrices, buffer, light);
        // Tilt the crown about a pivot at (8, 12, 3) in model pixels.
        matrices.method_46416(0.5F, 0.75F, 3 / 16.0F);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(CROWN_TILT));
        matrices.method_46416(-0.5F, -0.75F, -3 / 16.0F);
        quads(crown, matrices, buffer, light);
        matrices.method_22909();
    }

    private static void quads(class_1087 model, class_4587 matrices, class_4588 buffer, int light) {
        class_5819 random = class_5819.method_43047();
        // Side quads and unculled quads are all drawn, with no face skipped.
        for (class_2350 side : class_2350.values()) {
            draw(model.method_4707(null, side, random), matrices, buffer, light);
        }
        draw(model.method_4707(null, null, random), matrices, buffer, light);
    }

    private static void draw(List<class_777> quads, class_4587 matrices, class_4588 buffer, int light) {
        for (class_777 quad : quads) {
            buffer.method_22919(matrices.method_23760(), quad, 1.0F, 1.0F, 1.0F, 1.0F, light, class_4608.field_21444);
        }
    }
}
