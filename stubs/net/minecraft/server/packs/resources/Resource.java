// Stand-in for Minecraft's Resource: a file and the pack it comes from.
package net.minecraft.server.packs.resources;

import net.minecraft.server.packs.PackResources;

public record Resource(PackResources source, String content) {

    public String sourcePackId() {
        return source.packId();
    }
}
