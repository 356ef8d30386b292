/*
 * Wraps a surface column so builders cannot overwrite air or fluid-holding blocks, and swaps a
 * falling block written over air or fluid for a non-falling state. Reads pass straight through;
 * only writes are filtered.
 */
package net.valvivo.bloomingnature.core.world.biome;

import net.minecraft.class_2246;
import net.minecraft.class_2346;
import net.minecraft.class_2680;
import net.minecraft.class_6557;

/**
 * Column wrapper that only overwrites solid, fluid-free blocks, and swaps falling blocks without
 * solid support below for a solid counterpart.
 */
public final class SupportedColumn implements class_6557 {
    private final class_6557 column;

    private SupportedColumn(class_6557 column) {
        this.column = column;
    }

    public static class_6557 wrap(class_6557 column) {
        // An existing wrapper is returned as is, so wrapping twice never stacks two filters.
        return column instanceof SupportedColumn ? column : new SupportedColumn(column);
    }

    @Override
    public class_2680 method_32892(int y) {
        return column.method_32892(y);
    }

    @Override
    public void method_38092(int y, class_2680 state) {
        class_2680 current = column.method_32892(y);
        // Air and any block holding fluid are left untouched, so water and waterlogged blocks keep
        // their state.
        if (current.method_26215() || !current.method_26227().method_15769()) {
            return;
        }
        // Support is read from the wrapped column at y - 1, so a block already written below by an
        // earlier call counts as support.
        if (state.method_26204() instanceof class_2346 && !isSupported(y)) {
            state = solidReplacement(state);
        }
        column.method_38092(y, state);
    }

    private boolean isSupported(int y) {
        class_2680 below = column.method_32892(y - 1);
        return !below.method_26215() && below.method_26227().method_15769();
    }

    private static class_2680 solidReplacement(class_2680 state) {
        if (state.method_27852(class_2246.field_10102)) {
            return class_2246.field_9979.method_9564();
        }
        if (state.method_27852(class_2246.field_10534)) {
            return class_2246.field_10344.method_9564();
        }
        // Two falling blocks have dedicated counterparts; every other falling block falls back to
        // this state.
        return class_2246.field_10340.method_9564();
    }
}
