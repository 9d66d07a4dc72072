/*
 * Stops Forge from reporting missing registry ids in the GanjaCraft namespaces, for each registry
 * type listed, and leaves those ids for the world converter to rewrite. `register` adds one
 * generic `MissingMappings` listener per registry class in `REGISTRIES`. When a mapping is
 * missing, `letGo` marks it ignored only if its namespace is in `GanjaCraftWorlds.NAMESPACES`. Any
 * other mapping is left untouched, so normal reporting still applies to it.
 */
package com.zallania.hempdustry.forge;

import com.google.common.collect.ImmutableList;
import com.zallania.hempdustry.ganjacraft.GanjaCraftWorlds;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.decoration.Motive;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.event.RegistryEvent;

/**
 * Ignores missing registry mappings in the GanjaCraft namespaces, since {@link GanjaCraftWorlds} converts those ids as a
 * world is read. Missing mappings in any other namespace are still reported.
 */
final class GanjaCraftMappings {

    /**
     * Each class names a registry type that gets its own listener. A missing GanjaCraft id in a
     * registry that is not listed here is still reported.
     */
    private static final List<Class<?>> REGISTRIES = ImmutableList.of(
            Block.class,
            Item.class,
            BlockEntityType.class,
            EntityType.class,
            SoundEvent.class,
            ParticleType.class,
            Feature.class,
            Motive.class,
            MobEffect.class,
            Potion.class,
            RecipeSerializer.class,
            VillagerProfession.class,
            PoiType.class,
            GlobalLootModifierSerializer.class
    );

    private GanjaCraftMappings() {}

    static void register() {
        for (Class<?> registry : REGISTRIES) {
            listen(registry);
        }
    }

    /**
     * A raw `Class` lets one method pass every listed registry type to `addGenericListener`, whose
     * type parameter could not be matched against `Class<?>`.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void listen(Class registry) {
        MinecraftForge.EVENT_BUS.addGenericListener(registry, GanjaCraftMappings::letGo);
    }

    private static void letGo(RegistryEvent.MissingMappings<?> event) {
        for (RegistryEvent.MissingMappings.Mapping<?> mapping : event.getAllMappings()) {
            // The value `m_135827_` returns is compared against the namespace set as an exact
            // string, so `ganjacraft` matches and a differently cased spelling does not.
            if (GanjaCraftWorlds.NAMESPACES.contains(mapping.key.m_135827_())) {
                mapping.ignore();
            }
        }
    }
}
