// Stand-in for Minecraft's Llama: shows the carpet in its body slot through a synced swag value.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Llama extends AbstractChestedHorse {
    private static final EntityDataAccessor<Integer> DATA_SWAG_ID = SynchedEntityData.defineId(Llama.class);

    public Llama(EntityType<? extends Llama> entityType, Level level) {
        super(entityType, level);
        entityData.define(DATA_SWAG_ID, -1);
    }

    @Override
    protected void updateContainerEquipment() {
        if (!level().isClientSide()) {
            super.updateContainerEquipment();
            // The dye colour of a wool carpet in slot 1; the stand-in has no wool carpets, so none (-1).
            entityData.set(DATA_SWAG_ID, -1);
        }
    }
}
