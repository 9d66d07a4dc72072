// Stand-in for NeoForge's ModList: the mods the loader loaded.
package net.neoforged.fml;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final List<ModContainer> mods = new CopyOnWriteArrayList<>();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    /** The loader's part: adds a loaded mod. */
    public void add(ModContainer container) {
        mods.add(container);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst();
    }
}
