/*
 * Keeps codec-backed registries filled from datapack JSON, one DataRegistries instance per side,
 * and exposes them through HolderLookup.Provider. declare records each registry in a shared static
 * map. reloadListeners builds one listener per declared registry, and each listener parses its
 * folder and stores the result in SERVER; load does the same work directly from a ResourceManager
 * on any instance. write turns the loaded registries into a CompoundTag of lists keyed by registry
 * id, and read rebuilds every declared registry from such a tag. Registries must be declared
 * before reloadListeners, load or read run, because each one only walks the declarations present
 * at that moment.
 */
package com.zallania.hempdustry.registry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.zallania.hempdustry.Hempdustry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Data-driven registries loaded from datapack JSON files, one folder per declared registry.
    Declare them and {@link #reloadListeners()} hands back the listeners that load them. */
public final class DataRegistries implements HolderLookup.Provider {
    /**
     * A default Gson, shared by direct file loading and by the reload listeners.
     */
    private static final Gson GSON = new GsonBuilder().create();
    /** Every declared registry, in declaration order. */
    private static final Map<ResourceKey<?>, Declared<?>> DECLARED = new LinkedHashMap<>();

    /**
     * The reload listeners only ever fill this instance; of(MinecraftServer) always returns it,
     * and of(Level) returns it when the level's m_5776_ is false.
     */
    public static final DataRegistries SERVER = new DataRegistries("server");
    public static final DataRegistries CLIENT = new DataRegistries("client");

    private final String side;
    /**
     * One Loaded per registry key, replaced whole by put; the insertion order is also the order
     * write emits registries in.
     */
    private final Map<ResourceKey<?>, Loaded<?>> loaded = new LinkedHashMap<>();

    private DataRegistries(String side) {
        this.side = side;
    }

    /**
     * Re-declaring a key replaces its codec but keeps the key's original position, since
     * LinkedHashMap keeps the first insertion order; listeners built earlier still hold the old
     * Declared.
     */
    public static synchronized <T> void declare(ResourceKey<Registry<T>> key, Codec<T> codec) {
        DECLARED.put(key, new Declared<>(key, codec));
    }

    public static DataRegistries of(Level level) {
        return level.m_5776_() ? CLIENT : SERVER;
    }

    /** A server always uses the server-side registries. */
    public static DataRegistries of(MinecraftServer server) {
        return SERVER;
    }

    public static List<PreparableReloadListener> reloadListeners() {
        List<PreparableReloadListener> out = new ArrayList<>();
        // Builds one listener per registry declared so far; a registry declared after this call
        // gets no listener from the returned list.
        for (Declared<?> declared : DECLARED.values()) {
            out.add(declared.listener());
        }
        return out;
    }

    @Override
    public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registry) {
        Loaded<?> found = loaded.get(registry);
        // A declared registry that has not been loaded yet resolves to a fresh empty lookup, which
        // is not stored, so callers see no entries rather than an absent Optional; only undeclared
        // keys give Optional.empty().
        if (found == null) {
            Declared<?> declared = DECLARED.get(registry);
            if (declared != null) {
                found = declared.empty();
            }
        }
        // Unchecked cast: the caller's T must match the element type the registry was declared
        // with.
        return Optional.ofNullable((HolderLookup.RegistryLookup<T>) found);
    }

    /**
     * Only registries that have been loaded or read appear in the tag; declared registries with no
     * loaded entry are left out.
     */
    public CompoundTag write() {
        CompoundTag out = new CompoundTag();
        for (Loaded<?> registry : loaded.values()) {
            out.m_128365_(registry.key.m_135782_().toString(), registry.write());
        }
        return out;
    }

    public synchronized void read(CompoundTag tag) {
        // Clears first, so after this call only declared registries are present; names in the tag
        // that match no declaration are ignored.
        loaded.clear();
        for (Declared<?> declared : DECLARED.values()) {
            String name = declared.key.m_135782_().toString();
            // 10 is the compound tag type
            put(declared.read(tag.m_128437_(name, 10)));
        }
    }

    /** Loads every declared registry straight from the given resources. */
    public synchronized void load(ResourceManager resources) {
        // Each declared registry is read from disk on the calling thread and replaces the current
        // one for its key.
        for (Declared<?> declared : DECLARED.values()) {
            put(declared.load(resources));
        }
    }

    public synchronized void clear() {
        loaded.clear();
    }

    /**
     * Replaces the whole registry for the key; entries are never merged with the previous
     * contents.
     */
    private synchronized void put(Loaded<?> registry) {
        loaded.put(registry.key, registry);
    }

    @Override
    public String toString() {
        return "DataRegistries[" + side + "]";
    }

    private static final class Declared<T> {
        final ResourceKey<Registry<T>> key;
        final Codec<T> codec;

        Declared(ResourceKey<Registry<T>> key, Codec<T> codec) {
            this.key = key;
            this.codec = codec;
        }

        /**
         * Joins the registry id's namespace and path with a slash, so an id "hempdustry:strains"
         * gives the folder "hempdustry/strains".
         */
        String folder() {
            return key.m_135782_().m_135827_() + "/" + key.m_135782_().m_135815_();
        }

        Loaded<T> empty() {
            return new Loaded<>(key, codec, Collections.emptyMap());
        }

        Loaded<T> load(ResourceManager resources) {
            // A TreeMap keeps ids sorted, so values are decoded and listed in id order whatever
            // order the resource manager returns files in.
            Map<ResourceLocation, JsonElement> files = new TreeMap<>();
            String folder = folder();
            for (ResourceLocation file : resources.m_6540_(folder, name -> name.endsWith(".json"))) {
                String path = file.m_135815_();
                // Strips the folder, its trailing slash and ".json":
                // "hempdustry/strains/indica.json" with the 18-character folder becomes
                // substring(19, 25), which is "indica". The namespace comes from the file, so
                // matching folders in other namespaces give ids in those namespaces.
                ResourceLocation id = new ResourceLocation(file.m_135827_(),
                        path.substring(folder.length() + 1, path.length() - ".json".length()));
                try (Reader reader = new BufferedReader(new InputStreamReader(resources.m_142591_(file).m_6679_(), StandardCharsets.UTF_8))) {
                    files.put(id, GsonHelper.m_13776_(GSON, reader, JsonElement.class));
                } catch (IOException | RuntimeException broken) {
                    Hempdustry.LOGGER.error("Could not read {} {}: {}", key.m_135782_(), id, broken.toString());
                }
            }
            return parse(files);
        }

        Loaded<T> parse(Map<ResourceLocation, JsonElement> files) {
            Map<ResourceLocation, T> values = new TreeMap<>();
            // A value the codec rejects is logged and dropped; resultOrPartial still keeps a
            // partial value when the codec yields one, so an entry can be present even though an
            // error was logged.
            files.forEach((id, json) -> codec.parse(JsonOps.INSTANCE, json)
                    .resultOrPartial(error -> Hempdustry.LOGGER.error(
                            "Could not read {} {}: {}", key.m_135782_(), id, error))
                    .ifPresent(value -> values.put(id, value)));
            return new Loaded<>(key, codec, values);
        }

        PreparableReloadListener listener() {
            return new SimpleJsonResourceReloadListener(GSON, folder()) {
                protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
                    // Always writes into SERVER, whichever resource manager triggered the reload.
                    SERVER.put(Declared.this.parse(files));
                }

                @Override
                protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
                    apply(files, manager, profiler);
                }
            };
        }

        /**
         * Expects the list Loaded.write produces: compounds holding an "id" string and a "value"
         * tag. Values this side's codec cannot decode are logged and dropped, so the result can
         * have fewer entries than the list.
         */
        Loaded<T> read(ListTag entries) {
            Map<ResourceLocation, T> values = new TreeMap<>();
            for (int i = 0; i < entries.size(); i++) {
                CompoundTag entry = entries.m_128728_(i);
                ResourceLocation id = new ResourceLocation(entry.m_128461_("id"));
                codec.parse(NbtOps.f_128958_, entry.m_128423_("value"))
                        .resultOrPartial(error -> Hempdustry.LOGGER.error(
                                "The server sent a {} {} this client cannot read: {}", key.m_135782_(), id, error))
                        .ifPresent(value -> values.put(id, value));
            }
            return new Loaded<>(key, codec, values);
        }
    }

    /**
     * An unmodifiable snapshot of one registry, holding a Holder.Reference per id. Entries keep
     * the iteration order of the map they are built from, which is sorted by id for maps from
     * parse and read.
     */
    private static final class Loaded<T> implements HolderLookup.RegistryLookup<T> {
        final ResourceKey<Registry<T>> key;
        final Codec<T> codec;
        final Map<ResourceKey<T>, Holder.Reference<T>> entries;

        Loaded(ResourceKey<Registry<T>> key, Codec<T> codec, Map<ResourceLocation, T> values) {
            this.key = key;
            this.codec = codec;
            Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();
            values.forEach((id, value) -> {
                // Each entry key is the registry key combined with the entry's id, so the same id
                // in two registries yields different keys.
                ResourceKey<T> entryKey = ResourceKey.m_135785_(key, id);
                entries.put(entryKey, new Holder.Reference<>(entryKey, value));
            });
            this.entries = Collections.unmodifiableMap(entries);
        }

        @Override
        public ResourceKey<? extends Registry<? extends T>> key() {
            return key;
        }

        @Override
        public Stream<Holder.Reference<T>> listElements() {
            return entries.values().stream();
        }

        @Override
        public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
            return Optional.ofNullable(entries.get(entry));
        }

        ListTag write() {
            ListTag out = new ListTag();
            for (Holder.Reference<T> entry : entries.values()) {
                // Encoding failure is logged and turned into null so that the check below can skip
                // the entry; the returned list then holds fewer entries than the registry.
                @Nullable Tag value = codec.encodeStart(NbtOps.f_128958_, entry.value())
                        .resultOrPartial(error -> Hempdustry.LOGGER.error(
                                "Could not send {} {}: {}", key.m_135782_(), entry.key().m_135782_(), error))
                        .orElse(null);
                if (value == null) {
                    continue;
                }
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("id", entry.key().m_135782_().toString());
                tag.m_128365_("value", value);
                out.add(tag);
            }
            return out;
        }
    }
}
