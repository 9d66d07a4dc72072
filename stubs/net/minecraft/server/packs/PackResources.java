// Stand-in for Minecraft's PackResources: one pack's files, kept in memory.
package net.minecraft.server.packs;

import java.util.Map;

import net.minecraft.resources.Identifier;

public record PackResources(PackLocationInfo location, Map<Identifier, String> files) {

    public String packId() {
        return location.id();
    }
}
