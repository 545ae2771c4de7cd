// Stand-in for Minecraft 1.21.5's class_437 (Screen).
package net.minecraft;

public abstract class class_437 {
}
