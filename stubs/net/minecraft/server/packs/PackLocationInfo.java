// Stand-in for Minecraft's PackLocationInfo: a pack's id and source.
package net.minecraft.server.packs;

import net.minecraft.server.packs.repository.PackSource;

public record PackLocationInfo(String id, PackSource source) {
}
