// Stand-in for Minecraft 1.21.5's class_1309 (LivingEntity): health, status effects, attributes, and the server's
// damage path, firing Fabric's ALLOW_DAMAGE and ALLOW_DEATH as the server does, with the death drop and fall damage.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    public final Map<class_6880<?>, class_1293> effects = new LinkedHashMap<>();
    protected final Map<class_6880<?>, class_1324> attributes = new HashMap<>();
    private float health = 20.0F;

    protected class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() { return health; }
    /**
     * Fixed cap of 20, where Minecraft caps at the max health attribute.
     */
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(20.0F, health)); }
    public boolean method_6092(class_1293 effect) { effects.put(effect.effect, effect); return true; }
    public boolean method_6059(class_6880<?> effect) { return effects.containsKey(effect); }
    public boolean method_6016(class_6880<?> effect) { return effects.remove(effect) != null; }
    public class_1293 method_6112(class_6880<?> effect) { return effects.get(effect); }
    public class_1324 method_5996(class_6880<?> attribute) { return attributes.get(attribute); }

    /** Host side: a hit as the server deals it; false when a listener cancelled it. */
    public boolean damage(class_1282 source, float amount) {
        return method_64397((class_3218) world, source, amount);
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        method_6033(health - amount);
        if (health <= 0 && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            method_16080(world, source);
        }
        return true;
    }

    /** The death drop. */
    protected void method_16080(class_3218 world, class_1282 source) {
        method_16078(world);
    }

    protected void method_16078(class_3218 world) {
    }

    /** Fall damage: a point per block past 3. */
    @Override
    public boolean method_5747(double fallDistance, float damagePerDistance, class_1282 source) {
        // Fixed safe distance of 3, where Minecraft reads it from an attribute.
        int damage = (int) Math.ceil((fallDistance - 3.0) * damagePerDistance);
        return damage > 0 && damage(source, damage);
    }
}
