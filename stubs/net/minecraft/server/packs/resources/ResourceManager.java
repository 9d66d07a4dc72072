// Stand-in for Minecraft's ResourceManager: files of the packs in order; a later pack's file wins.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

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

    /** The files under the folder that pass the filter, each from the last pack that has it. */
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        for (PackResources pack : packs) {
            pack.files().forEach((id, content) -> {
                if (id.getPath().startsWith(path + "/") && filter.test(id)) {
                    found.put(id, new Resource(pack, content));
                }
            });
        }
        return found;
    }
}
