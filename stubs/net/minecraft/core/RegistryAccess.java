// Stand-in for Minecraft's RegistryAccess: the registries of a loaded world.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {

    /** Registries that no longer change. */
    interface Frozen extends RegistryAccess {
    }
}
