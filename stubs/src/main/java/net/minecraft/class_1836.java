// Stand-in for Minecraft 1.21.5's class_1836 (TooltipType).
package net.minecraft;

public interface class_1836 {
}
