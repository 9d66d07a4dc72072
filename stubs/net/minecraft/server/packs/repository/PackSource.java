// Stand-in for Minecraft's PackSource: where a pack comes from.
package net.minecraft.server.packs.repository;

public final class PackSource {
    public static final PackSource DEFAULT = new PackSource();
    public static final PackSource BUILT_IN = new PackSource();
    public static final PackSource FEATURE = new PackSource();
    public static final PackSource WORLD = new PackSource();
    public static final PackSource SERVER = new PackSource();

    private PackSource() {}
}
