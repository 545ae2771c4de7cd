// Stand-in for Minecraft 1.21.5's class_7922 (DefaultedRegistry).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
