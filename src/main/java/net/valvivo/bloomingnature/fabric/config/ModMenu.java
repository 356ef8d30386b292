package net.valvivo.bloomingnature.fabric.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Builds the AutoConfig-generated screen for the Fabric config. parent is the screen
        // ModMenu returns to when it closes.
        return (parent) -> (class_437) AutoConfig.getConfigScreen(BloomingNatureFabricConfig.class, parent).get();
    }
}
