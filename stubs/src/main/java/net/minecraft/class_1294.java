// Stand-in for Minecraft 1.21.5's class_1294 (StatusEffects).
package net.minecraft;

public class class_1294 {
    public static final class_6880<String> field_5900 = class_6880.of("dolphins_grace");
    public static final class_6880<String> field_5917 = class_6880.of("haste");
    public static final class_6880<String> field_5910 = class_6880.of("strength");
    public static final class_6880<String> field_5925 = class_6880.of("night_vision");
}
