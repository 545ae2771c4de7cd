// Stand-in for Minecraft 1.21.5's class_8103 (DamageTypeTags).
package net.minecraft;

/**
 * Only seven tags are defined here, typed as Object instead of DamageType.
 */
public interface class_8103 {
    class_6862<Object> field_42246 = of("is_fire");
    class_6862<Object> field_42247 = of("is_projectile");
    class_6862<Object> field_42248 = of("witch_resistant_to");
    class_6862<Object> field_42249 = of("is_explosion");
    class_6862<Object> field_42250 = of("is_fall");
    class_6862<Object> field_42251 = of("is_drowning");
    class_6862<Object> field_42253 = of("is_lightning");

    private static class_6862<Object> of(String path) {
        return new class_6862<>(class_8111.REGISTRY, class_2960.method_60655("minecraft", path));
    }
}
