package me.shedaniel.autoconfig.serializer;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/** Stand-in for AutoConfig's ConfigSerializer: writes a config object and reads it back. */
public interface ConfigSerializer<T extends ConfigData> {
    /**
     * Neither method declares a checked exception here, while AutoConfig's declare
     * SerializationException.
     */
    void serialize(T config);

    /** The stored config, or the defaults when nothing is stored. */
    T deserialize();

    @FunctionalInterface
    interface Factory<T extends ConfigData> {
        ConfigSerializer<T> create(Config definition, Class<T> configClass);
    }
}
