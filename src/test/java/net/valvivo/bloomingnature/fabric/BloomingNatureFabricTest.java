/*
 * Runs the mod's common start and checks what it leaves behind: bloomingnature.json in the Fabric
 * config directory, entries from ObjectRegistry, ParticleRegistry and PlacerTypeRegistry found in
 * their registries under bloomingnature ids, and the bushy_leaves built-in pack with NORMAL
 * activation.
 */
package net.valvivo.bloomingnature.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_7923;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.ModStart;
import net.valvivo.bloomingnature.core.registry.ObjectRegistry;
import net.valvivo.bloomingnature.core.registry.ParticleRegistry;
import net.valvivo.bloomingnature.core.registry.PlacerTypeRegistry;

import org.junit.jupiter.api.Test;

class BloomingNatureFabricTest {
    @Test
    void mainEntryPointWritesTheConfigAndRegistersTheContent() {
        ModStart.start();
        assertTrue(Files.isRegularFile(FabricLoader.getInstance().getConfigDir().resolve("bloomingnature.json")));
        // This uses assertSame rather than assertEquals because the registry must return the very
        // object the supplier gives, not a second instance registered under the same id.
        assertSame(ObjectRegistry.QUICKSAND.get(), class_7923.field_41175.method_10223(BloomingNature.identifier("quicksand")));
        assertSame(ObjectRegistry.COBBLED_TRAVERTIN.get(), class_7923.field_41175.method_10223(BloomingNature.identifier("cobbled_travertin")));
        assertSame(ParticleRegistry.FALLING_NEEDLE.get(), class_7923.field_41180.method_10223(BloomingNature.identifier("falling_needle")));
        assertSame(PlacerTypeRegistry.FIR_TRUNK_PLACER.get(), class_7923.field_41151.method_10223(BloomingNature.identifier("fir_trunk_placer")));
        assertSame(PlacerTypeRegistry.SLOPE_FILTER.get(), class_7923.field_41148.method_10223(BloomingNature.identifier("slope_filter")));
        // The bushy_leaves pack must carry NORMAL activation, which leaves turning the pack on to
        // the player.
        assertEquals(ResourcePackActivationType.NORMAL, ResourceManagerHelper.builtinPacks().get(BloomingNature.identifier("bushy_leaves")));
    }
}
