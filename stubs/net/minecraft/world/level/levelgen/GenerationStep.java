// Stand-in for Minecraft's GenerationStep: the steps features are placed in.
package net.minecraft.world.level.levelgen;

import java.util.Locale;

public final class GenerationStep {
    private GenerationStep() {}

    /**
     * Unlike Minecraft's, this enum does not implement StringRepresentable.
     */
    public enum Decoration {
        RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS,
        UNDERGROUND_ORES, UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION;

        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
