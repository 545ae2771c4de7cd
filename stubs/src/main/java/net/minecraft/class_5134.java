// Stand-in for Minecraft 1.21.5's class_5134 (EntityAttributes).
package net.minecraft;

public class class_5134 {
    public static final class_6880<String> field_23719 = class_6880.of("movement_speed");
    public static final class_6880<String> field_47758 = class_6880.of("block_interaction_range");
}
