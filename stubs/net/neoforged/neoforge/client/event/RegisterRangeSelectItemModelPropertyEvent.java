// Stand-in for NeoForge's RegisterRangeSelectItemModelPropertyEvent: the mod-bus event that takes range-select item model property types.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRangeSelectItemModelPropertyEvent extends Event implements IModBusEvent {
    private final Map<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> idMapper;

    public RegisterRangeSelectItemModelPropertyEvent(
            Map<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> idMapper) {
        this.idMapper = idMapper;
    }

    public void register(Identifier id, MapCodec<? extends RangeSelectItemModelProperty> codec) {
        idMapper.put(id, codec);
    }
}
