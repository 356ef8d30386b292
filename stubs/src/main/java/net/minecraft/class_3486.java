package net.minecraft;

/** Stand-in for Minecraft's FluidTags: water. */
public final class class_3486 {
    public static final class_6862<class_3611> field_15517 = class_6862.of("water");

    static {
        // Only still water is a member here; Minecraft's water tag also lists flowing water.
        field_15517.add(class_3612.field_15910);
    }

    private class_3486() {
    }
}
