/*
 * Runs both particle kinds through their registered factories in a test world and compares how
 * long they live and how far they swing sideways. fall ticks a particle until it is removed,
 * checking it drops on every tick, and returns its tick count and widest drift from the spawn
 * column. A groundTop of 0 skips the landing check, for a particle that should age out instead.
 */
package net.valvivo.bloomingnature.client.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.core.registry.ParticleRegistry;

import org.junit.jupiter.api.Test;

class FallingLeafParticleTest {
    /** Spawns at (0.5, 64, 0.5) through the registered factory, ticks until gone, and gives {ticks, widest sideways drift}. */
    private static double[] fall(Supplier<class_2400> type, class_638 world, double groundTop) {
        ModStart.startClient();
        // The second argument answers every lookup with null; these tests only tick particles and
        // never draw them.
        class_703 particle = ParticleFactoryRegistry.getInstance().factory(type.get(), random -> null)
                .method_3090(type.get(), world, 0.5, 64, 0.5, 0, 0, 0);
        double y = particle.field_3854;
        double drift = 0;
        int ticks = 0;
        // The 400-tick cap ends the loop if the particle never dies, and the assertion after it
        // then fails.
        while (particle.method_3086() && ticks < 400) {
            particle.method_3070();
            ticks++;
            assertTrue(particle.field_3854 < y, "falls every tick");
            y = particle.field_3854;
            drift = Math.max(drift, Math.hypot(particle.field_3874 - 0.5, particle.field_3871 - 0.5));
        }
        assertFalse(particle.method_3086());
        if (groundTop > 0) {
            // The stone blocks sit at y 60, so their top, where a landed particle rests, is y 61.
            assertEquals(groundTop, y, "rests on the ground");
        }
        return new double[] {ticks, drift};
    }

    @Test
    void fallsUntilItLandsLeavesSwayingAndNeedlesStraighter() {
        class_638 world = new class_638();
        // A 5 by 5 stone floor around the spawn is wide enough to catch a leaf that drifts more
        // than 0.4 blocks.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                world.method_8652(new class_2338(x, 60, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        double[] leaf = fall(ParticleRegistry.FALLING_LEAF, world, 61);
        double[] needle = fall(ParticleRegistry.FALLING_NEEDLE, world, 61);
        // Landed, not aged out (at least 200 ticks).
        assertTrue(leaf[0] < 200 && needle[0] < leaf[0]);
        // Leaves must stray over 0.4 blocks from the spawn column, needles stay under 0.15.
        assertTrue(leaf[1] > 0.4 && needle[1] < 0.15, leaf[1] + " and " + needle[1]);
    }

    @Test
    void agesOutInTheOpen() {
        double[] leaf = fall(ParticleRegistry.FALLING_LEAF, new class_638(), 0);
        // With nothing below, only the lifetime can remove it, which the check expects from 200 to
        // 299 ticks.
        assertTrue(leaf[0] >= 200 && leaf[0] < 300, "lived " + leaf[0]);
    }
}
