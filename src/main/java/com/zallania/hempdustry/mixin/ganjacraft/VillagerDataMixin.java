/*
 * Before a villager or zombie villager reads its saved data, renames the profession inside its
 * VillagerData compound to the value GanjaCraftWorlds.profession maps it to. The compound is
 * edited in place, so the vanilla read that follows sees the new profession, and a null mapping
 * leaves the saved value as it is.
 */
package com.zallania.hempdustry.mixin.ganjacraft;

import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;
import com.zallania.hempdustry.util.NbtTypes;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({Villager.class, ZombieVillager.class})
public class VillagerDataMixin {

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void hempdustry$readGanjaCraft(CompoundTag tag, CallbackInfo ci) {
        // Without a compound VillagerData there is nothing to convert.
        if (!tag.contains("VillagerData", NbtTypes.COMPOUND)) {
            return;
        }
        // The nested compound is edited directly, so putString below changes the tag that vanilla
        // goes on to read.
        CompoundTag data = tag.getCompound("VillagerData");
        String becomes = GanjaCraftWorlds.profession(data.getString("profession"));
        if (becomes != null) {
            data.putString("profession", becomes);
        }
    }
}
