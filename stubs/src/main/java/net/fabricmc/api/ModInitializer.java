package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entry point type. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
