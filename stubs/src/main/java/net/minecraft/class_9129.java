// Stand-in for Minecraft 1.21.5's class_9129 (RegistryByteBuf).
package net.minecraft;

public class class_9129 extends class_2540 {
}
