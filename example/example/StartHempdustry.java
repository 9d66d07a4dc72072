// The start: plays NeoForge's loader for the mod on the stand-in game, and prints what it registered.
package example;

import com.zallania.hempdustry.item.ModFuelAndCompost;
import com.zallania.hempdustry.neoforge.NeoForgeRecipes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterRangeSelectItemModelPropertyEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.NewDatapackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/**
 * Plays the loader's start for the hempdustry mod in one static run, then prints what the mod put
 * into the registries and what its client code registered.
 */
public final class StartHempdustry {

    public static void main(String[] args) throws Exception {
        // The game registers its vanilla content before the loader builds any mod.
        Bootstrap.bootStrap();
        // Roots the loader's paths at the run directory before any mod class is built, so code
        // that resolves a path during construction already sees it.
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        // Read once and captured by the IModInfo below; a mods.toml without a version line gives
        // "0.0.0".
        String version = modsToml("version");
        // Puts a container with the id hempdustry into ModList, so code that looks the mod up by
        // id finds it; the anonymous IModInfo answers only the id and the version.
        ModList.get().add(new ModContainer(new IModInfo() {
            @Override
            public String getModId() {
                return "hempdustry";
            }

            @Override
            public ArtifactVersion getVersion() {
                // Each call parses the captured string into a new DefaultArtifactVersion.
                return new DefaultArtifactVersion(version);
            }
        }));

        // NeoForge builds the mod's bus and calls the @Mod class's constructor with it.
        IEventBus modBus = BusBuilder.builder().build();
        // Built by name through its public constructor taking an IEventBus, as the loader does;
        // the constructor is where listeners get onto modBus, so it must run before any post
        // below.
        Class.forName("com.zallania.hempdustry.neoforge.HempdustryNeoForge")
                .getConstructor(IEventBus.class).newInstance(modBus);
        // This start plays the client dist, so NeoForge also builds the @Mod classes marked for it.
        Class<?> clientMod = Class.forName("com.zallania.hempdustry.neoforge.client.HempdustryNeoForgeClient");
        // The client class is built only when the dist array of its @Mod annotation includes
        // CLIENT.
        if (Arrays.asList(clientMod.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT)) {
            clientMod.getConstructor(IEventBus.class).newInstance(modBus);
        }

        // The posted event is kept so the number of data pack registries it collected can be
        // printed at the end.
        NewDatapackRegistryEvent datapackRegistries = modBus.post(new NewDatapackRegistryEvent());
        // Blocks go before items, as NeoForge orders them; Hempdustry.init, which runs on the
        // block turn, already registers items and components, so the item turn finds them in
        // place.
        modBus.post(new RegisterEvent(Registries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new BlockEntityTypeAddBlocksEvent());
        // Listeners set default components here; the loop after the printout reads FUEL_TIME and
        // COMPOST_CHANCE back from each item.
        modBus.post(new ModifyDefaultComponentsEvent(null));
        modBus.post(new RegisterCapabilitiesEvent());
        // The client events come after every common registration event, so client code can rely on
        // blocks and items already existing.
        Map<String, Map<?, ?>> client = startClient(modBus);

        System.out.println("hempdustry " + version + " started on neoforge");
        // Each print lists only entries whose namespace is hempdustry, not the game's own.
        print("block", BuiltInRegistries.BLOCK);
        print("item", BuiltInRegistries.ITEM);
        print("data component type", BuiltInRegistries.DATA_COMPONENT_TYPE);
        print("attachment type", NeoForgeRegistries.ATTACHMENT_TYPES);
        // Walks every item, the game's included, but prints only those carrying either component;
        // with ModFuelAndCompost.defaults applied, hemp_leaf prints fuel time null, compost chance
        // 0.3, and hemp_carpet prints fuel time 67, compost chance null.
        for (var item : BuiltInRegistries.ITEM) {
            Object fuel = item.components().get(ModFuelAndCompost.FUEL_TIME);
            Object compost = item.components().get(ModFuelAndCompost.COMPOST_CHANCE);
            if (fuel != null || compost != null) {
                System.out.println("  defaults of " + BuiltInRegistries.ITEM.getKey(item)
                        + ": fuel time " + fuel + ", compost chance " + compost);
            }
        }
        System.out.println("  data pack registries declared: " + datapackRegistries.getRegistries().size());
        // The maps are LinkedHashMaps, so the kinds print in the order startClient made them, with
        // the client extensions last.
        client.forEach((kind, registered) -> registered.forEach((key, value) ->
                System.out.println("  " + kind + " " + key + ": " + value.getClass().getSimpleName())));
        // Unlike print, this is not filtered by namespace: every key of the map createRoots builds
        // is printed.
        LayerDefinitions.createRoots().keySet().forEach(layer -> System.out.println("  model layer " + layer));
        // Prints true only if a listener on the game bus kept the map posted with
        // RecipesReceivedEvent through NeoForgeRecipes.received.
        System.out.println("  recipes received on joining a world: " + (NeoForgeRecipes.recipes() != null));
    }

    /**
     * Posts the client's events in NeoForge's order: those of the game's client start, the first
     * resource load, client setup, then joining a world. Returns what each kind received.
     */
    private static Map<String, Map<?, ?>> startClient(IEventBus modBus) {
        // Filled by the extensions event keyed by Item; it is re-keyed by id at the end so the
        // printout shows names.
        Map<Item, IClientItemExtensions> extensions = new LinkedHashMap<>();
        // Insertion order is kept so the printout follows the order of the posts below.
        Map<String, Map<?, ?>> registered = new LinkedHashMap<>();
        modBus.post(new RegisterClientExtensionsEvent(extensions));
        // Each into call makes an empty map, files it under its kind, and hands that same map to
        // the event, so whatever the listeners register lands in registered.
        modBus.post(new RegisterColorHandlersEvent.BlockTintSources(into(registered, "block tints for")));
        modBus.post(new RegisterColorHandlersEvent.ItemTintSources(into(registered, "item tint source")));
        modBus.post(new RegisterRangeSelectItemModelPropertyEvent(into(registered, "range-select property")));
        modBus.post(new RegisterParticleProvidersEvent(into(registered, "particle provider for")));
        modBus.post(new RegisterMenuScreensEvent(into(registered, "screen for")));
        // Gets no map: layer definitions are read back in main through
        // LayerDefinitions.createRoots.
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        // One event fills two maps, one for entity renderers and one for block entity renderers.
        modBus.post(new EntityRenderersEvent.RegisterRenderers(into(registered, "entity renderer for"),
                into(registered, "block entity renderer for")));
        // The first resource load comes between the registration events and client setup, as in
        // NeoForge's order.
        Minecraft.getInstance().reloadResourcePacks();
        modBus.post(new FMLClientSetupEvent());
        // Joining a world is posted on the game's bus, NeoForge.EVENT_BUS, not the mod bus, so
        // only listeners added there see it.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // RecipeMap.EMPTY is sent, so a listener that keeps it makes NeoForgeRecipes.recipes()
        // non-null but without recipes.
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.EMPTY));

        Map<Identifier, IClientItemExtensions> byId = new LinkedHashMap<>();
        extensions.forEach((item, each) -> byId.put(BuiltInRegistries.ITEM.getKey(item), each));
        // Filed after every event has run, so it comes last in the printout.
        registered.put("client extensions for", byId);
        return registered;
    }

    /**
     * Returns the very map it files under kind; filing the same kind twice would replace the
     * earlier map.
     */
    private static <K, V> Map<K, V> into(Map<String, Map<?, ?>> registered, String kind) {
        Map<K, V> map = new LinkedHashMap<>();
        registered.put(kind, map);
        return map;
    }

    private static void print(String kind, Registry<?> registry) {
        for (Identifier id : registry.keySet()) {
            if (id.getNamespace().equals("hempdustry")) {
                System.out.println("  " + kind + " " + id);
            }
        }
    }

    /** Reads one key of the mod's metadata, as the loader does. */
    private static String modsToml(String key) throws IOException {
        // The whole file is read as UTF-8 text and searched by regex rather than parsed as TOML.
        try (InputStream in = StartHempdustry.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            // The key must start a line, with optional spaces around the equals sign and a
            // double-quoted value, so a line modId = "hempdustry" gives hempdustry; the key goes
            // into the pattern as regex text, and the first matching line wins.
            Matcher m = Pattern.compile("(?m)^" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return m.find() ? m.group(1) : "0.0.0";
        }
    }
}
