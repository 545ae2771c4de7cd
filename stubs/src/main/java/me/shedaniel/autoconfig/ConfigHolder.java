// Stand-in for Cloth Config's AutoConfig ConfigHolder.
package me.shedaniel.autoconfig;

import java.util.function.Supplier;

public interface ConfigHolder<T extends ConfigData> extends Supplier<T> {
    T getConfig();

    void save();

    boolean load();

    @Override
    default T get() {
        return getConfig();
    }
}
