/*
 * Cancels EntityType.by at its head whenever GanjaCraftWorlds.entity returns a mapping for the
 * saved id. A present name returns the type registered under it, and an empty mapping returns
 * empty. Ids that return null fall through to the vanilla lookup.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityType.class)
public class EntityTypeMixin {

    @Inject(method = "by", at = @At("HEAD"), cancellable = true)
    private static void hempdustry$readGanjaCraft(CompoundTag tag, CallbackInfoReturnable<Optional<EntityType<?>>> cir) {
        Optional<String> becomes = GanjaCraftWorlds.entity(tag.getString("id"));
        if (becomes == null) {
            return;
        }
        // An empty mapping yields Optional.empty() without calling byString; a renamed id is
        // looked up under its new name.
        cir.setReturnValue(becomes.flatMap(EntityType::byString));
    }
}
