package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entry point type. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
