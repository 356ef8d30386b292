package net.minecraft;

/** Stand-in for Minecraft's BlockColumn: the block states of one column, read and written by y. */
public interface class_6557 {
    class_2680 method_32892(int y);

    void method_38092(int y, class_2680 state);
}
