package net.fabricmc.fabric.api.resource;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

/** Stand-in for Fabric API's ResourceManagerHelper: built-in packs found under a mod's resourcepacks/ folder. */
public final class ResourceManagerHelper {
    private static final Map<class_2960, ResourcePackActivationType> BUILTIN_PACKS = new LinkedHashMap<>();

    private ResourceManagerHelper() {
    }

    /** Registers the pack when the container holds resourcepacks/&lt;path&gt;; says whether it did. */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, ResourcePackActivationType activationType) {
        if (container.findPath("resourcepacks/" + id.method_12832() + "/pack.mcmeta").isEmpty()) {
            return false;
        }
        // Nothing under the folder is read; Fabric API turns it into a resource pack with its
        // assets and data.
        BUILTIN_PACKS.put(id, activationType);
        return true;
    }

    /** The packs registered so far, for the host to list. */
    public static Map<class_2960, ResourcePackActivationType> builtinPacks() {
        return BUILTIN_PACKS;
    }
}
