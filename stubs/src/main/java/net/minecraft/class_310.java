package net.minecraft;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Stand-in for Minecraft's MinecraftClient: the one client instance, its screen, world, player, camera and resources. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    /** The world and player; null until the host puts the client in a world. */
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_757 field_1773 = new class_757();
    /** Reads resources from the classpath under assets/namespace/path; the host may swap it. */
    public class_3300 field_1745 = id -> {
        InputStream stream = class_310.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/" + id.method_12832());
        if (stream == null) {
            throw new FileNotFoundException(id.toString());
        }
        return stream;
    };
    private final class_1060 field_1764 = new class_1060();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        // Only stores the screen, while Minecraft's setScreen also closes the old screen and
        // initialises the new one.
        this.field_1755 = screen;
    }

    public class_3300 method_1478() {
        return field_1745;
    }

    public class_1060 method_1531() {
        return field_1764;
    }
}
