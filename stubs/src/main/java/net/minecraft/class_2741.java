package net.minecraft;

import java.util.List;
import java.util.stream.IntStream;

/** Stand-in for Minecraft's Properties: the block state properties the mod and the stand-ins read. */
public final class class_2741 {
    public static final class_2769<class_2350.class_2351> field_12496 = new class_2769<>("axis",
            List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11052, class_2350.class_2351.field_11051), class_2350.class_2351::method_10173);
    public static final class_2769<Integer> field_12541 = new class_2769<>("distance",
            IntStream.rangeClosed(1, 7).boxed().toList(), String::valueOf);
    /**
     * Lists lower before upper, while Minecraft's half property follows the enum's order, upper
     * first.
     */
    public static final class_2769<class_2756> field_12533 = new class_2769<>("half",
            List.of(class_2756.field_12607, class_2756.field_12609), class_2756::method_15434);

    private class_2741() {
    }
}
