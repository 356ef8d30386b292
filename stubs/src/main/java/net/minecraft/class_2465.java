package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's PillarBlock: a block with an axis, such as a log. */
public class class_2465 extends class_2248 {
    public static final class_2769<class_2350.class_2351> field_11459 = class_2741.field_12496;

    public class_2465(class_4970.class_2251 settings) {
        super(settings, List.of(field_11459));
        method_9590(method_9564().method_11657(field_11459, class_2350.class_2351.field_11052));
    }
}
