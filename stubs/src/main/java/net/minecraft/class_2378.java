// Stand-in for Minecraft 1.21.5's class_2378 (Registry): ids to values, each id registered once.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    /** Host side: the registered entries in registration order. */
    Map<class_2960, T> entries();

    default <E extends T> E add(class_2960 id, E entry) {
        if (entries().putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        return entry;
    }

    default T get(class_2960 id) { return entries().get(id); }

    static <T> class_7922<T> create() {
        Map<class_2960, T> entries = new LinkedHashMap<>();
        return () -> entries;
    }
}
