// Stand-in for Minecraft 1.21.5's class_2246 (Blocks): air and the blocks the mod names, with their vanilla drops.
package net.minecraft;

/**
 * Drops here ignore the tool and chance: blocks that need a pickaxe in the game still drop by
 * hand, and gravel never gives flint.
 */
public class class_2246 {
    public static final class_2248 AIR = new class_2248(false, () -> null);
    public static final class_2248 field_23869 = new class_2248(true, () -> class_1802.field_23843);
    public static final class_2248 field_29031 = new class_2248(true, () -> class_1802.field_29025);
    public static final class_2248 field_28888 = new class_2248(true, () -> class_1802.field_29025);
    public static final class_2248 field_10340 = new class_2248(true, () -> class_1802.field_20412);
    public static final class_2248 field_10445 = new class_2248(true, () -> class_1802.field_20412);
    public static final class_2248 field_10508 = new class_2248(true, () -> class_1802.field_20401);
    public static final class_2248 field_10255 = new class_2248(true, () -> class_1802.field_8110);
    public static final class_2248 field_10515 = new class_2248(true, () -> class_1802.field_8328);
    public static final class_2248 field_54731 = new class_2248(true, () -> class_1802.field_54610);
    public static final class_2248 field_27165 = new class_2248(true, () -> class_1802.field_27021);
}
