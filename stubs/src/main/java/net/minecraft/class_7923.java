// Stand-in for Minecraft 1.21.5's class_7923 (Registries).
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = class_2378.create();
    public static final class_2378<class_1761> field_44687 = class_2378.create();
}
