package com.zallania.hempdustry.platform.client;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * What the mod's client side registers with the loader. Registrations are made during
 * HempdustryClient.init; the loader hands them over when it asks for each kind.
 */
public interface ClientRegistration {

    void modelLayer(ModelLayerLocation layer, Supplier<LayerDefinition> definition);

    <T extends Entity> void entityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> renderer);

    <T extends BlockEntity, S extends BlockEntityRenderState> void blockEntityRenderer(
            BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> renderer);

    <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void menuScreen(
            MenuType<? extends M> type, ScreenFactory<M, U> screen);

    /** The provider is made from the sprite set the loader keeps for this particle type. */
    <T extends ParticleOptions> void particleProvider(ParticleType<T> type,
                                                      Function<SpriteSet, ParticleProvider<T>> provider);

    void blockTint(List<BlockTintSource> tints, Block... blocks);

    void rangeSelectProperty(Identifier id, MapCodec<? extends RangeSelectItemModelProperty> codec);

    void itemTintSource(Identifier id, MapCodec<? extends ItemTintSource> codec);

    /** Runs the listener each time the client player joins a world. */
    void onJoinWorld(Runnable listener);

    /** Makes the screen of a menu, as the game does when the server opens one. */
    @FunctionalInterface
    interface ScreenFactory<M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> {
        U create(M menu, Inventory inventory, Component title);
    }
}
