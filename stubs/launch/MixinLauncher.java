// Stand-in for the mod loader's mixin launch: a class loader that runs the game's, the mods' and
// the tests' classes through the real Mixin transformer, with the mods' mixin configs applied.
package launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinLauncher extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    /** Libraries (and the launcher itself) come from the parent, as the loader's own layer. */
    private static final String[] PARENT_FIRST = {
            "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.xml.", "org.w3c.", "launch.",
            "org.spongepowered.", "com.llamalad7.mixinextras.", "org.objectweb.asm.", "org.junit.",
            "org.opentest4j.", "org.apiguardian.", "org.slf4j.", "com.google.", "net.neoforged.bus.",
            "net.jodah.typetools.", "org.apache.", "org.jetbrains.annotations.", "org.intellij."};
    private static final Pattern MIXIN_CONFIG =
            Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");

    static final MixinLauncher INSTANCE = new MixinLauncher(MixinLauncher.class.getClassLoader());
    private static IMixinTransformer transformer;

    private MixinLauncher(ClassLoader parent) {
        super("mixin-launcher", parent);
    }

    /** Runs the main class args[0] inside the launcher, with the rest of the arguments. */
    public static void main(String[] args) throws Throwable {
        ClassLoader loader = loader();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName(args[0], true, loader).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The launcher's class loader; the first call starts Mixin and adds the mods' configs. */
    public static synchronized ClassLoader loader() {
        if (transformer == null) {
            MixinBootstrap.init();
            transformer = ((LaunchMixinService) MixinService.getService()).transformer();
            MixinExtrasBootstrap.init();
            for (String config : mixinConfigs(INSTANCE.getParent())) {
                Mixins.addConfiguration(config);
            }
        }
        return INSTANCE;
    }

    /** The {@code [[mixins]] config = "..."} entries of every mod's neoforge.mods.toml. */
    private static List<String> mixinConfigs(ClassLoader loader) {
        List<String> configs = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                try (InputStream in = toml.openStream()) {
                    Matcher m = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) {
                        configs.add(m.group(1));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the mods' neoforge.mods.toml", e);
        }
        return configs;
    }

    /** The class file bytes as found on the class path, or null. */
    static byte[] classBytes(ClassLoader loader, String name) throws IOException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try {
                    bytes = classBytes(getParent(), name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }
}
