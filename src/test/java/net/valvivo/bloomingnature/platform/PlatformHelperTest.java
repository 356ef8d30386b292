/*
 * Checks PlatformHelper's config getters, its biome key matching and its boat type registration.
 * Each test begins from the started mod and the registered holder of BloomingNatureFabricConfig.
 * It edits settings either by writing bloomingnature.json and reloading, or by setting fields on
 * the holder's live config. It then reads them back through PlatformHelper, so the getters must
 * follow the holder's current values.
 */
package net.valvivo.bloomingnature.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.fabric.config.BloomingNatureFabricConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlatformHelperTest {
    private Path file;
    /**
     * The file's bytes as the start left them, written back after each test.
     */
    private byte[] original;
    private ConfigHolder<BloomingNatureFabricConfig> holder;

    @BeforeEach
    void start() throws IOException {
        ModStart.start();
        file = FabricLoader.getInstance().getConfigDir().resolve("bloomingnature.json");
        // Files.readAllBytes throws if the file is missing, so every test fails here unless the
        // start has written it.
        original = Files.readAllBytes(file);
        holder = AutoConfig.getConfigHolder(BloomingNatureFabricConfig.class);
    }

    @AfterEach
    void restoreDefaults() throws IOException {
        // Later test classes in this JVM rely on the default config.
        Files.write(file, original);
        // The reload is needed as well, because writing the file does not undo fields a test set
        // directly on the live config.
        holder.load();
    }

    @Test
    void gettersAnswerFromTheFileAndTheLiveHolder() throws IOException {
        Files.writeString(file, """
                {"fog": {"rainEndPercent": 30},
                 "effects": {"completionistBannerEffect": {"bannerGiveEffect": false, "bannerEffectRadius": 4}},
                 "biomes": {"fen": false},
                 "surface": {"surfaceSwamp": false}}
                """);
        holder.load();
        assertEquals(30, PlatformHelper.rainEndPercent());
        assertFalse(PlatformHelper.bannerGiveEffect());
        assertEquals(4, PlatformHelper.bannerEffectRadius());
        assertFalse(PlatformHelper.isBiomeEnabled("fen"));
        // surfaceSwamp, set false in the file, answers under the namespaced key minecraft:swamp.
        assertFalse(PlatformHelper.hasCustomSurface("minecraft:swamp"));
        // Settings the file leaves out keep their defaults.
        assertTrue(PlatformHelper.enableRainFog());
        assertTrue(PlatformHelper.hasCustomSurface("minecraft:plains"));

        // Fields set on the live config show through the getters at once, with no save or load in
        // between.
        holder.getConfig().fog.rainEndPercent = 45;
        holder.getConfig().misc.enableFallingLeaves = false;
        assertEquals(45, PlatformHelper.rainEndPercent());
        assertFalse(PlatformHelper.enableFallingLeaves());
    }

    @Test
    void biomeLookupsKeepTheirKeysAndFallbacks() {
        // Fog: exact namespaced keys only, anything else has no fog.
        assertTrue(PlatformHelper.hasBiomeFog("minecraft:swamp"));
        assertFalse(PlatformHelper.hasBiomeFog("swamp"));
        assertFalse(PlatformHelper.hasBiomeFog("minecraft:plains"));
        // A null key throws NullPointerException instead of answering false.
        assertThrows(NullPointerException.class, () -> PlatformHelper.hasBiomeFog(null));

        // Biomes: bare names; an unlisted name stays enabled.
        holder.getConfig().biomes.fen = false;
        assertFalse(PlatformHelper.isBiomeEnabled("fen"));
        // The namespaced form does not match the bare fen setting, so it counts as unlisted and
        // stays enabled.
        assertTrue(PlatformHelper.isBiomeEnabled("bloomingnature:fen"));
        assertTrue(PlatformHelper.isBiomeEnabled("unknown_biome"));

        // Surfaces: namespaced keys; an unlisted key keeps the custom surface.
        holder.getConfig().surface.surfaceSwamp = false;
        assertFalse(PlatformHelper.hasCustomSurface("minecraft:swamp"));
        // Bare swamp does not match surfaceSwamp's key minecraft:swamp, so it keeps the custom
        // surface.
        assertTrue(PlatformHelper.hasCustomSurface("swamp"));
        assertTrue(PlatformHelper.hasCustomSurface("minecraft:badlands"));
    }

    @Test
    void boatTypeIsRegisteredWithItsSizeAndRange() {
        // The factory returns null; the test never spawns an entity and only inspects the
        // registered type.
        Supplier<class_1299<class_1297>> boat = PlatformHelper.registerBoatType("platform_test_boat",
                (type, world) -> null, class_1311.field_17715, 1.375f, 0.5625f, 10);
        // Registered by the call itself, before the supplier is used.
        class_1299<?> registered = class_7923.field_41177.method_10223(class_2960.method_60655("bloomingnature", "platform_test_boat"));
        // assertSame confirms that the supplier gives back the very object stored under
        // bloomingnature:platform_test_boat.
        assertSame(registered, boat.get());
        // Exact float equality holds here because 1.375 and 0.5625 are sums of powers of two, so
        // they are stored without rounding.
        assertEquals(1.375f, registered.method_18386().width());
        assertEquals(0.5625f, registered.method_18386().height());
        assertEquals(10, registered.method_18387());
        assertSame(class_1311.field_17715, registered.method_5891());
    }
}
