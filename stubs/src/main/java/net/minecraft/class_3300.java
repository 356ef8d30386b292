package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Minecraft's ResourceManager: opens a resource by id. */
@FunctionalInterface
public interface class_3300 {
    InputStream open(class_2960 id) throws IOException;
}
