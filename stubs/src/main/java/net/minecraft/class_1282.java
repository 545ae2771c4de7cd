// Stand-in for Minecraft 1.21.5's class_1282 (DamageSource): a damage type key, and the vanilla contents of the
// damage type tags the mod asks about.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_1282 {
    private static final Map<String, List<String>> TAGS = Map.of(
            "is_fire", List.of("in_fire", "campfire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball"),
            "is_projectile", List.of("arrow", "trident", "mob_projectile", "unattributed_fireball", "fireball", "wither_skull",
                    "thrown", "wind_charge"),
            "is_fall", List.of("fall", "ender_pearl", "stalagmite"),
            "is_drowning", List.of("drown"),
            "is_explosion", List.of("fireworks", "explosion", "player_explosion", "bad_respawn_point"),
            "is_lightning", List.of("lightning_bolt"),
            "witch_resistant_to", List.of("magic", "indirect_magic", "sonic_boom", "thorns"));

    private final class_5321<?> type;

    public class_1282(class_5321<?> type) {
        this.type = type;
    }

    /** Host side: a source of the vanilla damage type minecraft:{@code path}. */
    public static class_1282 of(String path) {
        return new class_1282(class_8111.key(path));
    }

    public boolean method_48789(class_6862<?> tag) {
        return TAGS.getOrDefault(tag.id().path(), List.of()).contains(type.value().path());
    }

    public boolean method_49708(class_5321<?> key) {
        return type.equals(key);
    }
}
