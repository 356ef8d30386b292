/*
 * Holds the Fabric settings as one config object made of nested groups. Each group is a public
 * static class of public fields with their defaults, and the outer class holds one instance of
 * each, so a setting is read as a path such as fog.enableFog. The @Config name matches the file
 * the class comment gives, and ConfigData is the interface the config library asks such classes to
 * implement.
 */
package net.valvivo.bloomingnature.fabric.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/** The Fabric config, kept in config/bloomingnature.json and read through PlatformHelperImpl. */
@Config(name = "bloomingnature")
public class BloomingNatureFabricConfig implements ConfigData {
    /**
     * Each group is created with its defaults, so a fresh config already holds every setting.
     */
    public GardenerSettings gardener = new GardenerSettings();
    public FogSettings fog = new FogSettings();
    public EffectsSettings effects = new EffectsSettings();
    public MiscSettings misc = new MiscSettings();
    public BiomesSettings biomes = new BiomesSettings();
    public SurfaceSettings surface = new SurfaceSettings();

    public static class GardenerSettings {
        public boolean enableGardener = true, gardenerBringsCamel = true;
        /**
         * The defaults keep the minimum delay at half the maximum, 24000 against 48000, with the
         * visit duration below both.
         */
        public int gardenerMinDelay = 24000, gardenerMaxDelay = 48000, gardenerVisitDuration = 12000;
    }

    public static class FogSettings {
        public boolean enableFog = true, enableMorningFog = true, enableRainFog = true, enableHollowFog = true;
        /**
         * All are percentages; in the defaults each end value is above startPercent, which is 10,
         * against ends of 60, 75 and 50.
         */
        public int startPercent = 10, morningEndPercent = 60, rainEndPercent = 75, hollowEndPercent = 50;
        /**
         * One toggle per biome name, all on by default.
         */
        public boolean fogSwamp = true, fogMangroveSwamp = true, fogRiver = true, fogFrozenRiver = true,
                fogColdRiver = true, fogJungleRiver = true, fogForest = true, fogFlowerForest = true,
                fogBirchForest = true, fogOldGrowthBirchForest = true, fogDarkForest = true, fogCherryGrove = true,
                fogTaiga = true, fogOldGrowthSpruceTaiga = true, fogOldGrowthPineTaiga = true, fogAspenForest = true,
                fogLarchForest = true, fogHighlandWoods = true, fogFlowerGlade = true, fogGoldenGlade = true,
                fogMarshland = true, fogFen = true, fogForestEdge = true;
    }

    public static class EffectsSettings {
        /**
         * The banner settings form their own group, nested one level deeper under effects.
         */
        public BannerEffectSettings completionistBannerEffect = new BannerEffectSettings();
    }

    public static class BannerEffectSettings {
        public boolean bannerGiveEffect = true;
        public int bannerEffectRadius = 16, bannerEffectAmplifier = 0;
    }

    public static class MiscSettings {
        public boolean enableFireflies = true, enableFallingLeaves = true, enableBiomeColors = true;
        /**
         * The only number in this group; the other three settings are on-off toggles.
         */
        public int fallingLeavesDensity = 5;
    }

    public static class BiomesSettings {
        /**
         * The aspenForest toggle is the one BloomingNatureFabricWorldgen relies on to decide
         * whether the aspen forest is placed.
         */
        public boolean forestEdge = true, flowerGlade = true, brushland = true, cypressFields = true,
                goldenGlade = true, baobabSavanna = true, desertOasis = true, desertRiver = true,
                jungleRiver = true, coldRiver = true, coldGrassland = true, larchForest = true,
                marshland = true, aspenForest = true, fen = true, highlandWoods = true;
    }

    public static class SurfaceSettings {
        /**
         * Kept apart from the biome toggles, and names such as surfacePlains or surfaceDesert have
         * no match in that list.
         */
        public boolean surfacePlains = true, surfaceSunflowerPlains = true, surfaceForest = true,
                surfaceBirchForest = true, surfaceOldGrowthBirchForest = true, surfaceDarkForest = true,
                surfaceRiver = true, surfaceStonyShore = true, surfaceTaiga = true,
                surfaceOldGrowthSpruceTaiga = true, surfaceOldGrowthPineTaiga = true, surfaceDesert = true,
                surfaceJungle = true, surfaceSparseJungle = true, surfaceSwamp = true,
                surfaceAspenForest = true, surfaceLarchForest = true, surfaceHighlandWoods = true,
                surfaceColdGrassland = true, surfaceColdRiver = true, surfaceFen = true,
                surfaceCypressFields = true, surfaceBrushland = true, surfaceBaobabSavanna = true,
                surfaceDesertOasis = true, surfaceDesertRiver = true, surfaceJungleRiver = true,
                surfaceMarshland = true;
    }
}
