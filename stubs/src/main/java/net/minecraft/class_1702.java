// Stand-in for Minecraft 1.21.5's class_1702 (HungerManager).
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;
    public float exhaustion;

    public int method_7586() { return foodLevel; }
}
