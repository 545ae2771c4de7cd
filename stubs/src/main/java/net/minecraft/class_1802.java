// Stand-in for Minecraft 1.21.5's class_1802 (Items): the vanilla items the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_23843 = register("blackstone");
    public static final class_1792 field_29025 = register("cobbled_deepslate");
    public static final class_1792 field_20412 = register("cobblestone");
    public static final class_1792 field_20401 = register("diorite");
    public static final class_1792 field_8110 = register("gravel");
    public static final class_1792 field_8328 = register("netherrack");
    public static final class_1792 field_54610 = register("pale_moss_block");
    public static final class_1792 field_27021 = register("tuff");

    /**
     * Each entry is a plain item here, while in the game these are block items tied to their
     * blocks.
     */
    private static class_1792 register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_1792.class_1793 settings = new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id));
        return class_2378.method_10230(class_7923.field_41178, id, new class_1792(settings));
    }
}
