package net.minecraft;

/** Stand-in for Minecraft's FluidState: the still state of a fluid. */
public final class class_3610 {
    private final class_3611 fluid;
    private final boolean empty;

    class_3610(class_3611 fluid, boolean empty) {
        this.fluid = fluid;
        this.empty = empty;
    }

    public boolean method_15769() {
        return empty;
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return tag.contains(fluid);
    }

    /** The block this fluid stands as: water for water, air for none. */
    public class_2680 method_15759() {
        return (empty ? class_2246.field_10124 : class_2246.field_10382).method_9564();
    }
}
