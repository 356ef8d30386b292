/*
 * Sets up the mod on Fabric's common side. It registers the Gson-backed config with AutoConfig,
 * runs the shared mod setup and Fabric world generation, then adds the built-in bushy_leaves
 * resource pack from the mod's own container.
 */
package net.valvivo.bloomingnature.fabric;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.fabric.config.BloomingNatureFabricConfig;
import net.valvivo.bloomingnature.fabric.core.world.BloomingNatureFabricWorldgen;

public class BloomingNatureFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Registered first so that config reads through AutoConfig's holder, which later setup
        // code may make, find this class.
        AutoConfig.register(BloomingNatureFabricConfig.class, GsonConfigSerializer::new);

        BloomingNature.init();
        BloomingNature.commonInit();
        BloomingNatureFabricWorldgen.init();
        
        FabricLoader.getInstance().getModContainer(BloomingNature.MOD_ID).ifPresent(container -> ResourceManagerHelper.registerBuiltinResourcePack(BloomingNature.identifier("bushy_leaves"), container, ResourcePackActivationType.NORMAL));
    }
}
