package net.fabricmc.fabric.api.resource;

/** Stand-in for Fabric API's ResourcePackActivationType: whether a built-in pack starts enabled. */
public enum ResourcePackActivationType {
    NORMAL,
    DEFAULT_ENABLED,
    ALWAYS_ENABLED
}
