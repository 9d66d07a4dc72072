package com.zallania.hempdustry.mixin;

import com.zallania.hempdustry.block.ModBlocks;

import net.minecraft.class_1299;
import net.minecraft.class_1492;
import net.minecraft.class_1501;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets a llama wear hemp carpet in its carpet slot.
 */
@Mixin(class_1501.class)
public abstract class LlamaMixin extends class_1492 {

    @Shadow @Final private static class_2940<Integer> field_6995;

    protected LlamaMixin(class_1299<? extends class_1492> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Runs at TAIL, after the original method_6731, so its write to field_6995 comes after
     * anything that method wrote.
     */
    @Inject(method = "method_6731", at = @At("TAIL"))
    private void hempdustry$wearHempCarpet(CallbackInfo ci) {
        // Skipped while field_9236 is set, so only one side writes the tracked value.
        if (!method_37908().field_9236) {
            // Checks slot 1 of field_6962 against the item form of the hemp carpet block.
            if (field_6962.method_5438(1).method_31574(ModBlocks.HEMP_CARPET.method_8389())) {
                field_6011.method_12778(field_6995, 16);
            }
        }
    }

    public class_1924 method_48926() {
        return super.method_37908();
    }
}
