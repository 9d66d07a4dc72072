/*
 * Picks which registry lookup stack data should use: a per-thread override, a server, a client
 * supplier or a data generation lookup. Lifecycle calls set each of these sources.
 */
package com.zallania.hempdustry.component;

import java.util.function.Supplier;

import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class StackRegistries {
    private StackRegistries() {}

    @Nullable
    private static volatile MinecraftServer server;

    /**
     * Defaults to a supplier of null, so current() skips the client step until client() is called.
     */
    private static volatile Supplier<@Nullable class_5455> client = () -> null;

    @Nullable
    private static volatile class_7225.class_7874 generating;

    private static final ThreadLocal<class_7225.@Nullable class_7874> OVERRIDE = new ThreadLocal<>();

    public static void serverStarting(MinecraftServer started) {
        server = started;
    }

    public static void serverStopped() {
        server = null;
    }

    public static void client(Supplier<@Nullable class_5455> registries) {
        client = registries;
    }

    public static void dataGeneration(class_7225.class_7874 registries) {
        generating = registries;
    }

    /**
     * Saves the thread's previous override and restores it in finally, so nested calls unwind
     * correctly even if work throws.
     */
    public static void with(class_7225.class_7874 registries, Runnable work) {
        var outer = OVERRIDE.get();
        OVERRIDE.set(registries);
        try {
            work.run();
        } finally {
            OVERRIDE.set(outer);
        }
    }

    @Nullable
    public static class_7225.class_7874 current() {
        // Order: thread override; a server whose method_18854 check passes; the client supplier's
        // value; any server still set; finally the data generation lookup, which may be null.
        var override = OVERRIDE.get();
        if (override != null) {
            return override;
        }
        var running = server;
        if (running != null && running.method_18854()) {
            return running.method_30611();
        }
        var joined = client.get();
        if (joined != null) {
            return joined;
        }
        return running != null ? running.method_30611() : generating;
    }
}
