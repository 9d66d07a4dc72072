// Stand-in for NeoForge's CommonHooks: the crop growth and loot table hooks, posting their events on the game bus.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;

public final class CommonHooks {
    private CommonHooks() {}

    public static boolean canCropGrow(Level level, BlockPos pos, BlockState state, boolean def) {
        var event = NeoForge.EVENT_BUS.post(new CropGrowEvent.Pre(level, pos, state));
        return event.getResult() == CropGrowEvent.Pre.Result.GROW
                || event.getResult() == CropGrowEvent.Pre.Result.DEFAULT && def;
    }

    /** Posts LootTableLoadEvent for a table just read; the table its listeners leave. */
    public static LootTable loadLootTable(HolderLookup.Provider registries, Identifier name, LootTable table) {
        return NeoForge.EVENT_BUS.post(new LootTableLoadEvent(registries, name, table)).getTable();
    }

    public static void fireCropGrowPost(Level level, BlockPos pos, BlockState state) {
        NeoForge.EVENT_BUS.post(new CropGrowEvent.Post(level, pos, state, level.getBlockState(pos)));
    }
}
