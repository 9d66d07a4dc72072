/*
 * Before a painting reads its saved fields, replaces the Motive string with the name
 * GanjaCraftWorlds.painting maps it to. The tag is edited in place, so vanilla then reads the new
 * value, and a null mapping leaves it untouched.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.decoration.Painting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Painting.class)
public class PaintingMixin {

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void hempdustry$readGanjaCraft(CompoundTag tag, CallbackInfo ci) {
        String becomes = GanjaCraftWorlds.painting(tag.getString("Motive"));
        if (becomes != null) {
            tag.putString("Motive", becomes);
        }
    }
}
