// Stand-in for Minecraft 1.21.5's class_3829 (Clearable).
package net.minecraft;

public interface class_3829 {
    void method_5448();
}
