// Stand-in for Minecraft 1.21.5's class_9141 (PacketDecoder).
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
