package com.zallania.hempdustry.loot;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.Nullable;

/** Tells loot tables of the game or a mod from those a world's data pack supplies. */
public final class LootTableOrigin {

    /** The resources the loot tables are loading from; kept by LootDataManagerMixin. */
    public static volatile @Nullable ResourceManager loading;
    /** The registries of the last data-pack load; kept by ReloadableServerResourcesMixin. */
    public static volatile @Nullable RegistryAccess registries;

    private LootTableOrigin() {}

    /** True unless the table's file comes from a world's data pack; true while no resources are kept. */
    public static boolean fromTheGameOrAMod(Identifier table) {
        ResourceManager resources = loading;
        if (resources == null) {
            return true;
        }
        Identifier file = Identifier.fromNamespaceAndPath(table.getNamespace(), "loot_table/" + table.getPath() + ".json");
        return resources.getResource(file)
                .map(resource -> resource.source().location().source() != PackSource.WORLD)
                .orElse(true);
    }
}
