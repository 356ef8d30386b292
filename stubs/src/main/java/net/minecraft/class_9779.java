package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter: the part of a tick a frame lies in. */
@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
