/*
 * Fabric implementation behind PlatformHelper: registers boat entity types with Fabric's entity
 * builder and answers every config query from the AutoConfig-managed BloomingNatureFabricConfig.
 * Each getter fetches the config object through bloomingNatureConfig() and returns one field from
 * a section (gardener, fog, effects, misc, biomes, surface), with nothing cached here. The three
 * biome methods map string keys to per-biome flags with switch expressions, each with its own
 * default for keys it does not list.
 */
package net.valvivo.bloomingnature.platform.fabric;

import java.util.function.Supplier;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_4048;
import net.minecraft.class_7923;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.fabric.config.BloomingNatureFabricConfig;
import net.valvivo.bloomingnature.platform.PlatformHelper;

/**
 * Extends PlatformHelper, but every method here is static, so each one hides rather than overrides
 * the base method with the same signature.
 */
public class PlatformHelperImpl extends PlatformHelper {

    /**
     * Registers at call time, not lazily: the entity type is built, registered under
     * BloomingNature.identifier(name), and the returned supplier hands back that one instance on
     * every get().
     */
    public static <T extends class_1297> Supplier<class_1299<T>> registerBoatType(String name, class_1299.class_4049<T> factory, class_1311 category, float width, float height, int clientTrackingRange) {
        // Fabric's builder takes the category and factory, a size made from width and height, and
        // a client tracking range counted in chunks.
        var type = class_2378.method_10230(class_7923.field_41177, BloomingNature.identifier(name), FabricEntityTypeBuilder.create(category, factory).dimensions(class_4048.method_18384(width, height)).trackRangeChunks(clientTrackingRange).build());

        return () -> type;
    }

    /**
     * Looks up the holder on every call instead of keeping the object; AutoConfig.register in
     * BloomingNatureFabric.onInitialize must already have run for the holder to exist.
     */
    private static BloomingNatureFabricConfig bloomingNatureConfig() {
        return AutoConfig.getConfigHolder(BloomingNatureFabricConfig.class).getConfig();
    }

    //gardener
    public static boolean enableGardener() {
        // Gardener getters read one field each from the gardener section with no range or ordering
        // checks, so a min delay above the max delay passes through unchanged.
        return bloomingNatureConfig().gardener.enableGardener;
    }

    public static boolean gardenerBringsCamel() {
        return bloomingNatureConfig().gardener.gardenerBringsCamel;
    }

    public static int gardenerMinDelay() {
        return bloomingNatureConfig().gardener.gardenerMinDelay;
    }

    public static int gardenerMaxDelay() {
        return bloomingNatureConfig().gardener.gardenerMaxDelay;
    }

    public static int gardenerVisitDuration() {
        return bloomingNatureConfig().gardener.gardenerVisitDuration;
    }

    //fog
    public static boolean enableFog() {
        // Fog values come straight from the fog section; the percent fields are returned as plain
        // ints with no clamping to 0 to 100.
        return bloomingNatureConfig().fog.enableFog;
    }

    public static int startPercent() {
        return bloomingNatureConfig().fog.startPercent;
    }

    public static boolean enableMorningFog() {
        return bloomingNatureConfig().fog.enableMorningFog;
    }

    public static int morningEndPercent() {
        return bloomingNatureConfig().fog.morningEndPercent;
    }

    public static boolean enableRainFog() {
        return bloomingNatureConfig().fog.enableRainFog;
    }

    public static int rainEndPercent() {
        return bloomingNatureConfig().fog.rainEndPercent;
    }

    public static boolean enableHollowFog() {
        return bloomingNatureConfig().fog.enableHollowFog;
    }

    public static int hollowEndPercent() {
        return bloomingNatureConfig().fog.hollowEndPercent;
    }

    //effects
    public static boolean bannerGiveEffect() {
        // Banner settings sit one level deeper, in effects.completionistBannerEffect, so that
        // nested object must be non-null in the loaded config.
        return bloomingNatureConfig().effects.completionistBannerEffect.bannerGiveEffect;
    }

    public static int bannerEffectRadius() {
        return bloomingNatureConfig().effects.completionistBannerEffect.bannerEffectRadius;
    }

    public static int bannerEffectAmplifier() {
        return bloomingNatureConfig().effects.completionistBannerEffect.bannerEffectAmplifier;
    }

    //misc
    public static boolean enableFireflies() {
        // The misc section holds separate toggles plus the falling-leaves density int.
        return bloomingNatureConfig().misc.enableFireflies;
    }

    public static boolean enableFallingLeaves() {
        return bloomingNatureConfig().misc.enableFallingLeaves;
    }

    public static int fallingLeavesDensity() {
        return bloomingNatureConfig().misc.fallingLeavesDensity;
    }

    public static boolean enableBiomeColors() {
        return bloomingNatureConfig().misc.enableBiomeColors;
    }

    //biomes
    public static boolean hasBiomeFog(String biomeKey) {
        // Fetches the fog section once, then matches the full namespaced key: "minecraft:swamp"
        // returns fog.fogSwamp, while "minecraft:plains" or a bare "swamp" reaches default and
        // returns false. A null key throws NullPointerException, as Java's string switch does.
        BloomingNatureFabricConfig.FogSettings fog = bloomingNatureConfig().fog;
        return switch (biomeKey) {
            case "minecraft:swamp" -> fog.fogSwamp;
            case "minecraft:mangrove_swamp" -> fog.fogMangroveSwamp;
            case "minecraft:river" -> fog.fogRiver;
            case "minecraft:frozen_river" -> fog.fogFrozenRiver;
            case "bloomingnature:cold_river" -> fog.fogColdRiver;
            case "bloomingnature:jungle_river" -> fog.fogJungleRiver;
            case "minecraft:forest" -> fog.fogForest;
            case "minecraft:flower_forest" -> fog.fogFlowerForest;
            case "minecraft:birch_forest" -> fog.fogBirchForest;
            case "minecraft:old_growth_birch_forest" -> fog.fogOldGrowthBirchForest;
            case "minecraft:dark_forest" -> fog.fogDarkForest;
            case "minecraft:cherry_grove" -> fog.fogCherryGrove;
            case "minecraft:taiga" -> fog.fogTaiga;
            case "minecraft:old_growth_spruce_taiga" -> fog.fogOldGrowthSpruceTaiga;
            case "minecraft:old_growth_pine_taiga" -> fog.fogOldGrowthPineTaiga;
            case "bloomingnature:aspen_forest" -> fog.fogAspenForest;
            case "bloomingnature:larch_forest" -> fog.fogLarchForest;
            case "bloomingnature:highland_woods" -> fog.fogHighlandWoods;
            case "bloomingnature:flower_glade" -> fog.fogFlowerGlade;
            case "bloomingnature:golden_glade" -> fog.fogGoldenGlade;
            case "bloomingnature:marshland" -> fog.fogMarshland;
            case "bloomingnature:fen" -> fog.fogFen;
            case "bloomingnature:forest_edge" -> fog.fogForestEdge;
            // Unlisted biomes get no fog, and no per-biome field is consulted for them.
            default -> false;
        };
    }

    public static boolean isBiomeEnabled(String biomeName) {
        // Matches bare biome paths with no namespace, so "fen" returns biomes.fen but
        // "bloomingnature:fen" falls to default; a null name throws NullPointerException.
        BloomingNatureFabricConfig.BiomesSettings biomes = bloomingNatureConfig().biomes;
        return switch (biomeName) {
            case "forest_edge" -> biomes.forestEdge;
            case "flower_glade" -> biomes.flowerGlade;
            case "brushland" -> biomes.brushland;
            case "cypress_fields" -> biomes.cypressFields;
            case "golden_glade" -> biomes.goldenGlade;
            case "baobab_savanna" -> biomes.baobabSavanna;
            case "desert_oasis" -> biomes.desertOasis;
            case "desert_river" -> biomes.desertRiver;
            case "jungle_river" -> biomes.jungleRiver;
            case "cold_river" -> biomes.coldRiver;
            case "cold_grassland" -> biomes.coldGrassland;
            case "larch_forest" -> biomes.larchForest;
            case "marshland" -> biomes.marshland;
            case "aspen_forest" -> biomes.aspenForest;
            case "fen" -> biomes.fen;
            case "highland_woods" -> biomes.highlandWoods;
            // Any name not listed, including vanilla biomes and namespaced keys, counts as
            // enabled, so only these sixteen biomes can be switched off.
            default -> true;
        };
    }

    public static boolean hasCustomSurface(String biomeKey) {
        // Matches full namespaced keys like hasBiomeFog, covering vanilla and mod biomes; for
        // example "minecraft:desert" returns surface.surfaceDesert.
        BloomingNatureFabricConfig.SurfaceSettings surface = bloomingNatureConfig().surface;
        return switch (biomeKey) {
            case "minecraft:plains" -> surface.surfacePlains;
            case "minecraft:sunflower_plains" -> surface.surfaceSunflowerPlains;
            case "minecraft:forest" -> surface.surfaceForest;
            case "minecraft:birch_forest" -> surface.surfaceBirchForest;
            case "minecraft:old_growth_birch_forest" -> surface.surfaceOldGrowthBirchForest;
            case "minecraft:dark_forest" -> surface.surfaceDarkForest;
            case "minecraft:river" -> surface.surfaceRiver;
            case "minecraft:stony_shore" -> surface.surfaceStonyShore;
            case "minecraft:taiga" -> surface.surfaceTaiga;
            case "minecraft:old_growth_spruce_taiga" -> surface.surfaceOldGrowthSpruceTaiga;
            case "minecraft:old_growth_pine_taiga" -> surface.surfaceOldGrowthPineTaiga;
            case "minecraft:desert" -> surface.surfaceDesert;
            case "minecraft:jungle" -> surface.surfaceJungle;
            case "minecraft:sparse_jungle" -> surface.surfaceSparseJungle;
            case "minecraft:swamp" -> surface.surfaceSwamp;
            case "bloomingnature:aspen_forest" -> surface.surfaceAspenForest;
            case "bloomingnature:larch_forest" -> surface.surfaceLarchForest;
            case "bloomingnature:highland_woods" -> surface.surfaceHighlandWoods;
            case "bloomingnature:cold_grassland" -> surface.surfaceColdGrassland;
            case "bloomingnature:cold_river" -> surface.surfaceColdRiver;
            case "bloomingnature:fen" -> surface.surfaceFen;
            case "bloomingnature:cypress_fields" -> surface.surfaceCypressFields;
            case "bloomingnature:brushland" -> surface.surfaceBrushland;
            case "bloomingnature:baobab_savanna" -> surface.surfaceBaobabSavanna;
            case "bloomingnature:desert_oasis" -> surface.surfaceDesertOasis;
            case "bloomingnature:desert_river" -> surface.surfaceDesertRiver;
            case "bloomingnature:jungle_river" -> surface.surfaceJungleRiver;
            case "bloomingnature:marshland" -> surface.surfaceMarshland;
            // Unlisted keys such as "minecraft:cherry_grove" default to true, the opposite of
            // hasBiomeFog's false default, so a biome missing from this list cannot be switched
            // off for the custom surface through config.
            default -> true;
        };
    }
}
