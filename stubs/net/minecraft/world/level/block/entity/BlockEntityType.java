// Stand-in for Minecraft's BlockEntityType: makes one kind of block entity, for its valid blocks.
package net.minecraft.world.level.block.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    /**
     * Makes a plain BlockEntity, where Minecraft makes a ChestBlockEntity with an inventory.
     */
    public static final BlockEntityType<BlockEntity> CHEST = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.withDefaultNamespace("chest"),
            new BlockEntityType<>((pos, state) -> new BlockEntity(BlockEntityType.CHEST, pos, state), Set.of(Blocks.CHEST)));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = new HashSet<>(validBlocks);
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    /** NeoForge's hook for BlockEntityTypeAddBlocksEvent. */
    public void addValidBlock(Block block) {
        validBlocks.add(block);
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
