package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for AutoConfig's GsonConfigSerializer: keeps a config as &lt;name&gt;.json in the config directory. */
public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Config definition;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    private Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".json");
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(path().getParent());
            try (Writer writer = Files.newBufferedWriter(path())) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            // Write failures surface as UncheckedIOException, where AutoConfig's serializer throws
            // its checked SerializationException.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T deserialize() {
        if (Files.exists(path())) {
            try (Reader reader = Files.newBufferedReader(path())) {
                // Gson builds the object through its no-argument constructor, so a field the file
                // leaves out keeps its default. An empty file reads as null.
                T config = GSON.fromJson(reader, configClass);
                if (config != null) {
                    return config;
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalStateException("Config class " + configClass.getName() + " needs a public no-argument constructor", e);
        }
    }
}
