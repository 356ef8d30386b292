package net.minecraft;

/** Stand-in for Minecraft's FallingBlock: sand, red sand and gravel. */
public class class_2346 extends class_2248 {
    /**
     * Nothing falls here, unlike Minecraft's FallingBlock.
     */
    public class_2346(class_4970.class_2251 settings) {
        super(settings);
    }
}
