// Stand-in for Minecraft's ZombieVillager: a zombified villager, which keeps its villager data.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Entity {
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE);

    public ZombieVillager(EntityType<? extends ZombieVillager> entityType, Level level) {
        super(level);
    }

    /**
     * Reads only VillagerData; Minecraft's also restores offers, gossip, experience and conversion
     * time.
     */
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("VillagerData", Tag.TAG_COMPOUND)) {
            villagerData = VillagerData.read(tag.getCompound("VillagerData"));
        }
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }
}
