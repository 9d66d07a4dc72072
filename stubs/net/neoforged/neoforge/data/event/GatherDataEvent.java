// Stand-in for NeoForge's GatherDataEvent: hands mods the data generator of a data run.
package net.neoforged.neoforge.data.event;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;

    protected GatherDataEvent(DataGenerator generator) {
        this.generator = generator;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) {
        return generator.addProvider(true, factory);
    }

    /** The data run of the client dist. */
    public static class Client extends GatherDataEvent {
        public Client(DataGenerator generator) {
            super(generator);
        }
    }
}
