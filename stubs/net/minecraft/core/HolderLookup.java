// Stand-in for Minecraft's HolderLookup: only the Provider type the mod passes around.
package net.minecraft.core;

public interface HolderLookup {

    /** Looks up the registries of a world. */
    interface Provider {
    }
}
