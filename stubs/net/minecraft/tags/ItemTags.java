// Stand-in for Minecraft's ItemTags: the vanilla item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> VILLAGER_PLANTABLE_SEEDS =
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("villager_plantable_seeds"));

    private ItemTags() {}
}
