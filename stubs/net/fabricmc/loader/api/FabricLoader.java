// Stand-in for Fabric Loader's FabricLoader: not Fabric's code. The config folder is config/ under the working directory, as in the game.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    /**
     * Fabric returns one shared loader; this builds a new one each call.
     */
    static FabricLoader getInstance() { return () -> Path.of("config"); }

    Path getConfigDir();
}
