package com.terraformersmc.biolith.api.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.terraformersmc.biolith.api.biome.sub.Criterion;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

/** Stand-in for Biolith's BiomePlacement: records the overworld placements asked for. */
public final class BiomePlacement {
    /** A biome taking the given share of a target biome, or placed inside it where the criterion holds. */
    public record Placement(class_5321<class_1959> target, class_5321<class_1959> biome, double proportion,
                            Criterion criterion) {
    }

    private static final List<Placement> PLACEMENTS = new ArrayList<>();

    private BiomePlacement() {
    }

    /**
     * Only records the call here, whereas Biolith applies it to overworld biome generation.
     */
    public static void replaceOverworld(class_5321<class_1959> target, class_5321<class_1959> biome, double proportion) {
        PLACEMENTS.add(new Placement(target, biome, proportion, null));
    }

    public static void addSubOverworld(class_5321<class_1959> target, class_5321<class_1959> biome, Criterion criterion) {
        PLACEMENTS.add(new Placement(target, biome, 0, criterion));
    }

    /** The placements in the order they were recorded. */
    public static List<Placement> placements() {
        return Collections.unmodifiableList(PLACEMENTS);
    }
}
