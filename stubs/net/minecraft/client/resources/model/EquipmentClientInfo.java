// Stand-in for Minecraft's EquipmentClientInfo: how worn equipment is drawn, layer by layer.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public record EquipmentClientInfo(Map<EquipmentClientInfo.LayerType, List<EquipmentClientInfo.Layer>> layers) {
    public enum LayerType {
        HUMANOID,
        HUMANOID_BABY
    }

    public record Layer(Identifier textureId) {
    }
}
