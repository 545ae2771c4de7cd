// Stand-in for Minecraft 1.21.5's class_2586 (BlockEntity).
package net.minecraft;

public abstract class class_2586 {
}
