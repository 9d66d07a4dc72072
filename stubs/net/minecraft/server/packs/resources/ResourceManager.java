// Stand-in for Minecraft's ResourceManager: files of the packs in order; a later pack's file wins.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;

public class ResourceManager {
    private final List<PackResources> packs;

    public ResourceManager(List<PackResources> packs) {
        this.packs = List.copyOf(packs);
    }

    public Optional<Resource> getResource(Identifier id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            String content = packs.get(i).files().get(id);
            if (content != null) {
                return Optional.of(new Resource(packs.get(i), content));
            }
        }
        return Optional.empty();
    }
}
