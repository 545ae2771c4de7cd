// Stand-in for Minecraft 1.21.5's class_4093 (ReentrantThreadExecutor).
package net.minecraft;

public abstract class class_4093<R extends Runnable> extends class_1255<R> {
}
