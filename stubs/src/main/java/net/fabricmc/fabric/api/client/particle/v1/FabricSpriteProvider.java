package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_4002;

/** Stand-in for Fabric API's FabricSpriteProvider: the sprites Fabric hands a particle factory. */
@FunctionalInterface
public interface FabricSpriteProvider extends class_4002 {
}
