// Stand-in for Minecraft 1.21.5's class_8111 (DamageTypes); other vanilla keys come from class_1282.of(path).
package net.minecraft;

public interface class_8111 {
    /**
     * Minecraft keeps this key in RegistryKeys, and this stub declares only five damage type keys.
     */
    class_5321<class_2378<Object>> REGISTRY = class_5321.ofRegistry(class_2960.method_60655("minecraft", "damage_type"));
    class_5321<Object> field_42335 = key("in_fire");
    class_5321<Object> field_42337 = key("on_fire");
    class_5321<Object> field_42338 = key("lava");
    class_5321<Object> field_42339 = key("hot_floor");
    class_5321<Object> field_42325 = key("fireball");

    static class_5321<Object> key(String path) {
        return class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", path));
    }
}
