// Stand-in for NeoForge's IClientItemExtensions: how the client draws an item's stacks; each default keeps the game's own answer.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.model.Model;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    default Model getGenericArmorModel(ItemStack itemStack, EquipmentClientInfo.LayerType layerType, Model original) {
        return original;
    }

    default Identifier getArmorTexture(ItemStack stack, EquipmentClientInfo.LayerType type,
                                       EquipmentClientInfo.Layer layer, Identifier _default) {
        return _default;
    }

    default int getArmorLayerTintColor(ItemStack stack, EquipmentClientInfo.Layer layer, int layerIdx,
                                       int fallbackColor) {
        return fallbackColor;
    }

    /** The colour of a dyeable item that carries no dye; plain white here. */
    default int getDefaultDyeColor(ItemStack stack) {
        return -1;
    }
}
