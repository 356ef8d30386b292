/*
 * Answers the mod's platform queries on NeoForge. One method registers entity types through a
 * shared deferred register, and the rest return settings held as static fields of
 * BloomingNatureNeoForgeConfig. Each getter reads its field at call time instead of caching it, so
 * callers see whatever value the config class last stored. No getter checks ranges or
 * combinations, such as a min delay above a max delay, so values pass through exactly as stored.
 */
package net.valvivo.bloomingnature.platform.neoforge;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.neoforge.config.BloomingNatureNeoForgeConfig;

public class PlatformHelperImpl {

    /**
     * Entries added here reach the game registry only after this register is attached to the mod
     * event bus, so registerBoatType must be called before registration fires.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, BloomingNature.MOD_ID);

    /**
     * A second call with the same name is rejected by the deferred register, since each name
     * becomes one registry id under the mod's namespace.
     */
    public static <T extends Entity> Supplier<EntityType<T>> registerBoatType(String name, EntityType.EntityFactory<T> factory, MobCategory category, float width, float height, int clientTrackingRange) {
        // The builder lambda runs during registration, not at this call, and the returned holder
        // resolves only after that. width and height set the hitbox size in blocks, and
        // clientTrackingRange is the track range in chunks.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(factory, category).sized(width, height).clientTrackingRange(clientTrackingRange).build(name));
    }

    /**
     * The gardener settings are returned independently of this flag; gardenerBringsCamel and the
     * delays still report their stored values when the gardener is disabled, so callers must check
     * this flag themselves.
     */
    public static boolean enableGardener() {
        return BloomingNatureNeoForgeConfig.enableGardener;
    }

    public static boolean gardenerBringsCamel() {
        return BloomingNatureNeoForgeConfig.gardenerBringsCamel;
    }

    public static int gardenerMinDelay() {
        return BloomingNatureNeoForgeConfig.gardenerMinDelay;
    }

    public static int gardenerMaxDelay() {
        return BloomingNatureNeoForgeConfig.gardenerMaxDelay;
    }

    public static int gardenerVisitDuration() {
        return BloomingNatureNeoForgeConfig.gardenerVisitDuration;
    }


    public static boolean enableFog() {
        return BloomingNatureNeoForgeConfig.enableFog;
    }


    public static int startPercent() {
        return BloomingNatureNeoForgeConfig.startPercent;
    }

    public static boolean enableMorningFog() {
        return BloomingNatureNeoForgeConfig.enableMorningFog;
    }

    public static int morningEndPercent() {
        return BloomingNatureNeoForgeConfig.morningEndPercent;
    }

    public static boolean enableRainFog() {
        return BloomingNatureNeoForgeConfig.enableRainFog;
    }

    public static int rainEndPercent() {
        return BloomingNatureNeoForgeConfig.rainEndPercent;
    }

    public static boolean enableHollowFog() {
        return BloomingNatureNeoForgeConfig.enableHollowFog;
    }

    public static int hollowEndPercent() {
        return BloomingNatureNeoForgeConfig.hollowEndPercent;
    }

    public static boolean bannerGiveEffect() {
        return BloomingNatureNeoForgeConfig.bannerGiveEffect;
    }

    public static int bannerEffectRadius() {
        return BloomingNatureNeoForgeConfig.bannerEffectRadius;
    }

    public static int bannerEffectAmplifier() {
        return BloomingNatureNeoForgeConfig.bannerEffectAmplifier;
    }

    public static boolean enableFireflies() {
        return BloomingNatureNeoForgeConfig.enableFireflies;
    }

    public static boolean enableFallingLeaves() {
        return BloomingNatureNeoForgeConfig.enableFallingLeaves;
    }

    public static int fallingLeavesDensity() {
        return BloomingNatureNeoForgeConfig.fallingLeavesDensity;
    }

    public static boolean enableBiomeColors() {
        return BloomingNatureNeoForgeConfig.enableBiomeColors;
    }

    /**
     * A biome name with no entry in fogBiomes counts as having no fog, so an unlisted or
     * misspelled name yields false rather than an error.
     */
    public static boolean hasBiomeFog(String biome) {
        return BloomingNatureNeoForgeConfig.fogBiomes.getOrDefault(biome, false);
    }

    /**
     * Unlike hasBiomeFog, the enabled and custom-surface lookups are delegated to config methods,
     * so their result for unknown biome names is decided there.
     */
    public static boolean isBiomeEnabled(String biome) {
        return BloomingNatureNeoForgeConfig.isBiomeEnabled(biome);
    }

    public static boolean hasCustomSurface(String biome) {
        return BloomingNatureNeoForgeConfig.hasCustomSurface(biome);
    }
}
