package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for Minecraft's Heightmap: the two world-generation heightmap types the mod reads. */
public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        /** Counts every block that is not air, water included. */
        field_13194(state -> !state.method_26215()),
        /** Counts solid blocks that hold no fluid. */
        field_13195(state -> state.method_51366() && state.method_26227().method_15769());

        private final Predicate<class_2680> predicate;

        class_2903(Predicate<class_2680> predicate) {
            this.predicate = predicate;
        }

        public Predicate<class_2680> method_16402() {
            return predicate;
        }
    }
}
