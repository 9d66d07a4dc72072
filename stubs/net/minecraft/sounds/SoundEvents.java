// Stand-in for Minecraft's SoundEvents: the vanilla sounds of wooden doors, plates, buttons and gates.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent WOODEN_DOOR_CLOSE = of("block.wooden_door.close");
    public static final SoundEvent WOODEN_DOOR_OPEN = of("block.wooden_door.open");
    public static final SoundEvent WOODEN_TRAPDOOR_CLOSE = of("block.wooden_trapdoor.close");
    public static final SoundEvent WOODEN_TRAPDOOR_OPEN = of("block.wooden_trapdoor.open");
    public static final SoundEvent WOODEN_PRESSURE_PLATE_CLICK_OFF = of("block.wooden_pressure_plate.click_off");
    public static final SoundEvent WOODEN_PRESSURE_PLATE_CLICK_ON = of("block.wooden_pressure_plate.click_on");
    public static final SoundEvent WOODEN_BUTTON_CLICK_OFF = of("block.wooden_button.click_off");
    public static final SoundEvent WOODEN_BUTTON_CLICK_ON = of("block.wooden_button.click_on");
    public static final SoundEvent FENCE_GATE_CLOSE = of("block.fence_gate.close");
    public static final SoundEvent FENCE_GATE_OPEN = of("block.fence_gate.open");

    private SoundEvents() {}

    /**
     * Only constructs the event; Minecraft's SoundEvents also registers each one in the sound
     * event registry.
     */
    private static SoundEvent of(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }
}
