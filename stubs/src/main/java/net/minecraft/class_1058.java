package net.minecraft;

/** Stand-in for Minecraft's Sprite: a texture picture; nothing is drawn. */
public class class_1058 {
}
