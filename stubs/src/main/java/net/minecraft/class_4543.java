package net.minecraft;

/** Stand-in for Minecraft's BiomeAccess: only handed through to the surface builders, which do not read it. */
public final class class_4543 {
}
