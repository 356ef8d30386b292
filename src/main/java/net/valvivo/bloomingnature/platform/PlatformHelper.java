/*
 * Cross-platform facade that shared code calls to register boat entity types and to read config
 * values. Each method is marked with Architectury's ExpectPlatform, and its body forwards the same
 * arguments to the Fabric PlatformHelperImpl, which reads the AutoConfig object. Grouped getters
 * cover the gardener, fog, banner effect, misc and per-biome settings.
 */
package net.valvivo.bloomingnature.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.valvivo.bloomingnature.platform.fabric.PlatformHelperImpl;

public class PlatformHelper {

    /**
     * Returns a supplier of the entity type; the Fabric implementation registers at once and the
     * supplier only hands back that instance.
     */
    @ExpectPlatform
    public static <T extends class_1297> Supplier<class_1299<T>> registerBoatType(String name, class_1299.class_4049<T> factory, class_1311 category, float width, float height, int clientTrackingRange) {
        return PlatformHelperImpl.registerBoatType(name, factory, category, width, height, clientTrackingRange);
    }

    @ExpectPlatform
    public static boolean enableGardener() {
        return PlatformHelperImpl.enableGardener();
    }

    @ExpectPlatform
    public static boolean gardenerBringsCamel() {
        return PlatformHelperImpl.gardenerBringsCamel();
    }

    /**
     * Min and max delay are separate config values, and nothing on this path checks that min is
     * not above max.
     */
    @ExpectPlatform
    public static int gardenerMinDelay() {
        return PlatformHelperImpl.gardenerMinDelay();
    }

    @ExpectPlatform
    public static int gardenerMaxDelay() {
        return PlatformHelperImpl.gardenerMaxDelay();
    }

    @ExpectPlatform
    public static int gardenerVisitDuration() {
        return PlatformHelperImpl.gardenerVisitDuration();
    }

    @ExpectPlatform
    public static boolean enableFog() {
        return PlatformHelperImpl.enableFog();
    }

    /**
     * Int values arrive as stored in config; no clamping happens at this layer.
     */
    @ExpectPlatform
    public static int startPercent() {
        return PlatformHelperImpl.startPercent();
    }

    @ExpectPlatform
    public static boolean enableMorningFog() {
        return PlatformHelperImpl.enableMorningFog();
    }

    @ExpectPlatform
    public static int morningEndPercent() {
        return PlatformHelperImpl.morningEndPercent();
    }

    @ExpectPlatform
    public static boolean enableRainFog() {
        return PlatformHelperImpl.enableRainFog();
    }

    @ExpectPlatform
    public static int rainEndPercent() {
        return PlatformHelperImpl.rainEndPercent();
    }

    @ExpectPlatform
    public static boolean enableHollowFog() {
        return PlatformHelperImpl.enableHollowFog();
    }

    @ExpectPlatform
    public static int hollowEndPercent() {
        return PlatformHelperImpl.hollowEndPercent();
    }

    //effects
    @ExpectPlatform
    public static boolean bannerGiveEffect() {
        // Banner settings come from a nested section of the effects config.
        return PlatformHelperImpl.bannerGiveEffect();
    }

    @ExpectPlatform
    public static int bannerEffectRadius() {
        return PlatformHelperImpl.bannerEffectRadius();
    }

    @ExpectPlatform
    public static int bannerEffectAmplifier() {
        return PlatformHelperImpl.bannerEffectAmplifier();
    }

    //misc
    @ExpectPlatform
    public static boolean enableFireflies() {
        return PlatformHelperImpl.enableFireflies();
    }

    @ExpectPlatform
    public static boolean enableFallingLeaves() {
        return PlatformHelperImpl.enableFallingLeaves();
    }

    @ExpectPlatform
    public static int fallingLeavesDensity() {
        return PlatformHelperImpl.fallingLeavesDensity();
    }

    @ExpectPlatform
    public static boolean enableBiomeColors() {
        return PlatformHelperImpl.enableBiomeColors();
    }

    //biomes
    @ExpectPlatform
    public static boolean hasBiomeFog(String biomeKey) {
        // Takes a full namespaced biome key such as minecraft:swamp; keys the implementation does
        // not list give false.
        return PlatformHelperImpl.hasBiomeFog(biomeKey);
    }

    /**
     * Unlike the other two biome checks, takes the bare biome path without a namespace, e.g. fen,
     * and unknown names count as enabled.
     */
    @ExpectPlatform
    public static boolean isBiomeEnabled(String biomeName) {
        return PlatformHelperImpl.isBiomeEnabled(biomeName);
    }

    /**
     * Takes a namespaced key like hasBiomeFog, but an unlisted key returns true rather than false.
     */
    @ExpectPlatform
    public static boolean hasCustomSurface(String biomeKey) {
        return PlatformHelperImpl.hasCustomSurface(biomeKey);
    }
}
