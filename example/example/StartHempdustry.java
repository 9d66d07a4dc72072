// The start: plays NeoForge's loader for the mod on the stand-in game, and prints what it registered.
package example;

import com.zallania.hempdustry.item.ModFuelAndCompost;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.NewDatapackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public final class StartHempdustry {

    public static void main(String[] args) throws Exception {
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        String version = modsToml("version");
        ModList.get().add(new ModContainer(new IModInfo() {
            @Override
            public String getModId() {
                return "hempdustry";
            }

            @Override
            public ArtifactVersion getVersion() {
                return new DefaultArtifactVersion(version);
            }
        }));

        // NeoForge builds the mod's bus and calls the @Mod class's constructor with it.
        IEventBus modBus = BusBuilder.builder().build();
        Class.forName("com.zallania.hempdustry.neoforge.HempdustryNeoForge")
                .getConstructor(IEventBus.class).newInstance(modBus);

        NewDatapackRegistryEvent datapackRegistries = modBus.post(new NewDatapackRegistryEvent());
        modBus.post(new RegisterEvent(Registries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new BlockEntityTypeAddBlocksEvent());
        modBus.post(new ModifyDefaultComponentsEvent(null));
        modBus.post(new RegisterCapabilitiesEvent());

        System.out.println("hempdustry " + version + " started on neoforge");
        print("block", BuiltInRegistries.BLOCK);
        print("item", BuiltInRegistries.ITEM);
        print("data component type", BuiltInRegistries.DATA_COMPONENT_TYPE);
        print("attachment type", NeoForgeRegistries.ATTACHMENT_TYPES);
        for (var item : BuiltInRegistries.ITEM) {
            Object fuel = item.components().get(ModFuelAndCompost.FUEL_TIME);
            Object compost = item.components().get(ModFuelAndCompost.COMPOST_CHANCE);
            if (fuel != null || compost != null) {
                System.out.println("  defaults of " + BuiltInRegistries.ITEM.getKey(item)
                        + ": fuel time " + fuel + ", compost chance " + compost);
            }
        }
        System.out.println("  data pack registries declared: " + datapackRegistries.getRegistries().size());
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
        try (InputStream in = StartHempdustry.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            Matcher m = Pattern.compile("(?m)^" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return m.find() ? m.group(1) : "0.0.0";
        }
    }
}
