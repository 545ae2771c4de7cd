// Stand-in for Minecraft 1.21.5's class_6880 (RegistryEntry): a direct entry holding its value.
package net.minecraft;

public interface class_6880<T> {
    T value();

    static <T> class_6880<T> of(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements class_6880<T> {
    }
}
