/*
 * Builds the config screen through ModMenu's factory after the mod starts and checks that it wraps
 * the registered AutoConfig holder, then opens and closes it on the client to confirm that closing
 * returns to the given parent.
 */
package net.valvivo.bloomingnature.fabric.config;

import static org.junit.jupiter.api.Assertions.assertSame;

import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.valvivo.bloomingnature.ModStart;

import org.junit.jupiter.api.Test;

class ModMenuTest {
    @Test
    void modMenuScreenShowsThisConfigAndReturnsToItsParent() {
        ModStart.start();
        class_437 parent = new class_437() {
        };
        class_437 screen = new ModMenu().getModConfigScreenFactory().create(parent);
        assertSame(AutoConfig.getConfigHolder(BloomingNatureFabricConfig.class), ((AutoConfig.ConfigScreen) screen).holder());

        class_310 client = class_310.method_1551();
        client.method_1507(screen);
        screen.method_25419();
        assertSame(parent, client.field_1755);
        // Clears the client's screen so the parent does not stay on the shared client after this
        // test.
        client.method_1507(null);
    }
}
