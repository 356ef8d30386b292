package net.minecraft;

/** Stand-in for Minecraft's Screen: a GUI screen. */
public abstract class class_437 {
}
