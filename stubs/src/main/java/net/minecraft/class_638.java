package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: the client's map-backed world. */
public class class_638 extends class_1936 {
}
