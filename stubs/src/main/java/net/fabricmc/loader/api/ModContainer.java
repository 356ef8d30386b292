package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

/** Stand-in for Fabric Loader's ModContainer: a loaded mod and the files under its root. */
public interface ModContainer {
    Optional<Path> findPath(String file);
}
