// Stand-in for Minecraft's DataGenerator: runs its providers into one output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.output = new PackOutput(outputFolder);
    }

    public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) {
        T provider = factory.create(output);
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    public void run() {
        for (DataProvider provider : providers) {
            // Every file is written here; vanilla's hash cache, which skips unchanged outputs, is
            // absent.
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
