/*
 * Gives Mod Menu a config screen factory: each request asks AutoConfig for a screen of the
 * registered config, opened over the given parent screen.
 */
package net.valvivo.bloomingnature.fabric.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return (parent) -> AutoConfig.getConfigScreen(BloomingNatureFabricConfig.class, parent).get();
    }
}
