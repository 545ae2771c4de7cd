// Stand-in for Minecraft 1.21.5's class_7924 (RegistryKeys).
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "item"));
}
