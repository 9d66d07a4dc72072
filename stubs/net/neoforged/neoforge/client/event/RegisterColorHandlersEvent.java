// Stand-in for NeoForge's RegisterColorHandlersEvent: the mod-bus events that take block tint sources and item tint source types.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class BlockTintSources extends RegisterColorHandlersEvent {
        private final Map<Block, List<BlockTintSource>> tints;

        public BlockTintSources(Map<Block, List<BlockTintSource>> tints) {
            this.tints = tints;
        }

        public void register(List<BlockTintSource> tintSources, Block... blocks) {
            for (Block block : blocks) {
                tints.put(block, tintSources);
            }
        }
    }

    public static class ItemTintSources extends RegisterColorHandlersEvent {
        private final Map<Identifier, MapCodec<? extends ItemTintSource>> idMapper;

        public ItemTintSources(Map<Identifier, MapCodec<? extends ItemTintSource>> idMapper) {
            this.idMapper = idMapper;
        }

        public void register(Identifier id, MapCodec<? extends ItemTintSource> codec) {
            idMapper.put(id, codec);
        }
    }
}
