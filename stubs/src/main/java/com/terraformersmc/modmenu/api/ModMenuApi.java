package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entry point type: gives the factory of a mod's config screen. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
