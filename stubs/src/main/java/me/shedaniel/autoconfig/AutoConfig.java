package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;
import net.minecraft.class_310;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's AutoConfig: registers config classes and gives their holders and screens. */
public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    private AutoConfig() {
    }

    /** Reads the config's file, then writes it back, so a missing file is written with the defaults. */
    public static synchronized <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        Config definition = configClass.getAnnotation(Config.class);
        if (definition == null) {
            throw new IllegalArgumentException(configClass.getName() + " has no @Config");
        }
        if (HOLDERS.containsKey(configClass)) {
            throw new IllegalStateException("Config " + configClass.getName() + " is already registered");
        }
        ConfigHolder<T> holder = new ConfigHolder<>(configClass, factory.create(definition, configClass));
        holder.load();
        holder.save();
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) {
            throw new IllegalStateException("Config " + configClass.getName() + " is not registered");
        }
        return holder;
    }

    public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> configClass, class_437 parent) {
        // Gives a bare screen that only holds the holder, whereas Cloth Config's screen lists the
        // config's options for editing.
        return () -> new ConfigScreen(getConfigHolder(configClass), parent);
    }

    /** The config screen: shows one holder's config and goes back to its parent when closed. */
    public static final class ConfigScreen extends class_437 {
        private final ConfigHolder<?> holder;
        private final class_437 parent;

        ConfigScreen(ConfigHolder<?> holder, class_437 parent) {
            this.holder = holder;
            this.parent = parent;
        }

        public ConfigHolder<?> holder() {
            return holder;
        }

        @Override
        public void method_25419() {
            class_310.method_1551().method_1507(parent);
        }

        @Override
        public String toString() {
            return "ConfigScreen[" + holder.getConfigClass().getSimpleName() + "]";
        }
    }
}
