// Stand-in for NeoForge's FMLPaths: the game's folders, under the game directory the loader sets.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private static Path gameDir = Path.of("").toAbsolutePath();

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** The loader's part: sets the game directory. */
    public static void loadAbsolutePaths(Path rootPath) {
        gameDir = rootPath.toAbsolutePath().normalize();
    }

    public Path get() {
        return gameDir.resolve(relative);
    }
}
