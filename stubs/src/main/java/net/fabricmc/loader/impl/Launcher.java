package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.terraformersmc.biolith.api.biome.BiomePlacement;
import com.terraformersmc.biolith.api.surface.SurfaceGeneration;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Stand-in for Fabric Loader's start: creates and calls every mod's entry points (main, then
 * client, then modmenu, whose config screen factory is asked once), then prints what each mod
 * registered.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        // Each mod runs main, then client, before the next mod starts; Fabric Loader runs every
        // mod's main entry points before any client ones.
        for (FabricLoaderImpl.Mod mod : FabricLoaderImpl.INSTANCE.mods().values()) {
            for (Object entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
            for (Object entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
            for (Object entrypoint : entrypoints(mod, "modmenu")) {
                // Asked once at start with a null parent; Mod Menu asks the factory only when its
                // config button is pressed, passing its own screen.
                class_437 screen = ((ModMenuApi) entrypoint).getModConfigScreenFactory().create(null);
                System.out.println("Config screen from modmenu: " + screen);
            }
            printRegistered(mod.metadata().get("id").getAsString());
        }
    }

    private static List<Object> entrypoints(FabricLoaderImpl.Mod mod, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        JsonObject all = mod.metadata().getAsJsonObject("entrypoints");
        if (all != null && all.has(kind)) {
            for (JsonElement name : all.getAsJsonArray(kind)) {
                // Each entry must be a plain class name; Fabric Loader also takes objects with an
                // adapter and value, and Class::member references.
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                System.out.println("Starting " + kind + " entry point " + name.getAsString());
            }
        }
        return created;
    }

    private static void printRegistered(String namespace) throws IllegalAccessException {
        for (Field field : class_7923.class.getFields()) {
            List<class_2960> ids = new ArrayList<>();
            for (class_2960 id : ((class_2378<?>) field.get(null)).method_10235()) {
                if (id.method_12836().equals(namespace)) {
                    ids.add(id);
                }
            }
            System.out.println(field.get(null) + ": " + ids);
        }
        System.out.println("Built-in resource packs: " + ResourceManagerHelper.builtinPacks());
        System.out.println("Surface builders: " + SurfaceGeneration.builders().keySet());
        System.out.println("Biome placements: " + BiomePlacement.placements());
    }
}
