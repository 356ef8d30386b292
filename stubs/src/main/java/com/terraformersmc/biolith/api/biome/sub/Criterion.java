package com.terraformersmc.biolith.api.biome.sub;

/** Stand-in for Biolith's sub-biome Criterion: the condition under which a sub-biome replaces its parent; only passed on here. */
public interface Criterion {
}
