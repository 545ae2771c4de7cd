// Stand-in for Minecraft 1.21.5's class_5568 (EntityLike).
package net.minecraft;

public interface class_5568 extends class_10599 {
    class_2338 method_24515();
}
