/*
 * Every call is empty here; blaze3d's RenderSystem changes GPU render state.
 */
package com.mojang.blaze3d.systems;

/** Stand-in for blaze3d's RenderSystem: the render state calls the mod makes; nothing is rendered. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
