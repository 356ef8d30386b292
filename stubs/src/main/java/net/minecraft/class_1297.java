package net.minecraft;

/** Stand-in for Minecraft's Entity: only its type is named by the mod. */
public abstract class class_1297 {
}
