package net.minecraft;

/** Stand-in for Minecraft's SpriteBillboardParticle: a particle drawn with one sprite. */
public abstract class class_4003 extends class_703 {
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_18140(class_4002 provider) {
        this.field_17886 = provider.method_18139(field_3840);
    }
}
