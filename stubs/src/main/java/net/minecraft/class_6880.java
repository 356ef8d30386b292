package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry: a registered value with its key; tags are matched by that key. */
public final class class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    public class_6880(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public boolean method_40220(class_6862<T> tag) {
        return tag.contains(key);
    }

    public boolean method_40225(class_5321<T> key) {
        return this.key.equals(key);
    }

    /** The value (Minecraft's value()). */
    public T comp_349() {
        return value;
    }
}
