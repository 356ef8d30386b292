package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft's Util: a shuffled copy of an array. */
public final class class_156 {
    private class_156() {
    }

    public static <T> List<T> method_43253(T[] values, class_5819 random) {
        List<T> list = new ArrayList<>(Arrays.asList(values));
        for (int i = list.size() - 1; i > 0; i--) {
            Collections.swap(list, i, random.method_43048(i + 1));
        }
        return list;
    }
}
