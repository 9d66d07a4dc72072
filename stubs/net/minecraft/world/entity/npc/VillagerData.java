// Stand-in for Minecraft's VillagerData: a villager's profession.
package net.minecraft.world.entity.npc;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public final class VillagerData {
    private final VillagerProfession profession;

    public VillagerData(VillagerProfession profession) {
        this.profession = profession;
    }

    /** The saved form's profession, or none when no profession has that id. */
    public static VillagerData read(CompoundTag saved) {
        VillagerProfession profession = BuiltInRegistries.VILLAGER_PROFESSION.getValue(Identifier.parse(saved.getString("profession")));
        return new VillagerData(profession == null ? VillagerProfession.NONE : profession);
    }

    public VillagerProfession getProfession() {
        return profession;
    }

    public VillagerData setProfession(VillagerProfession profession) {
        return new VillagerData(profession);
    }
}
