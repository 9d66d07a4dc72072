// Stand-in for Minecraft's VillagerProfession: a job, the items it asks for and its secondary job-site blocks.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record VillagerProfession(String name, ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi) {
    public static final VillagerProfession NONE = register(new VillagerProfession("none", ImmutableSet.of(), ImmutableSet.of()));
    /**
     * FARMER asks only for wheat and its seeds; Minecraft's farmer also requests beetroot seeds
     * and bone meal.
     */
    public static final VillagerProfession FARMER = register(new VillagerProfession("farmer",
            ImmutableSet.of(Items.WHEAT, Items.WHEAT_SEEDS), ImmutableSet.of(Blocks.FARMLAND)));

    private static VillagerProfession register(VillagerProfession profession) {
        return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(profession.name()), profession);
    }
}
