// Stand-in for Minecraft's EntityType: a kind of entity, registered under its id, that makes its entities.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Goat> GOAT = register("goat", Goat::new);
    public static final EntityType<Llama> LLAMA = register("llama", Llama::new);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new);
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", ZombieVillager::new);
    public static final EntityType<Painting> PAINTING = register("painting", Painting::new);

    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    public static Optional<EntityType<?>> byString(String id) {
        return BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(id));
    }

    /** The type a saved entity names by its id. */
    public static Optional<EntityType<?>> by(CompoundTag tag) {
        return BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(tag.getString("id")));
    }

    public T create(Level level) {
        // Always calls the factory; Minecraft's EntityType returns null when the type's required
        // feature flags are not enabled in the level.
        return factory.create(this, level);
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), new EntityType<>(factory));
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
