// Stand-in for Cloth Config's AutoConfig: register loads the config at once (defaults when there is no file) and,
// when that succeeds, saves it straight back.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static synchronized <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        Config definition = configClass.getAnnotation(Config.class);
        if (definition == null) {
            throw new RuntimeException(configClass + " is not annotated with @Config");
        }
        if (HOLDERS.containsKey(configClass)) {
            throw new RuntimeException("Config '" + configClass + "' already registered");
        }
        ConfigSerializer<T> serializer = factory.create(definition, configClass);
        ConfigHolder<T> holder = new ConfigHolder<>() {
            private T config;

            @Override
            public T getConfig() { return config; }

            @Override
            public void save() { serializer.serialize(config); }

            @Override
            public boolean load() {
                try {
                    config = serializer.deserialize();
                    return true;
                } catch (RuntimeException e) {
                    // Any runtime exception lands here and yields defaults, where AutoConfig's
                    // holder catches its checked SerializationException.
                    config = serializer.createDefault();
                    return false;
                }
            }
        };
        if (holder.load()) {
            holder.save();
        }
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        if (!HOLDERS.containsKey(configClass)) {
            throw new RuntimeException("Config '" + configClass + "' has not been registered");
        }
        return (ConfigHolder<T>) HOLDERS.get(configClass);
    }
}
