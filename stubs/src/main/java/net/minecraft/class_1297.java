// Stand-in for Minecraft 1.21.5's class_1297 (Entity): no physics; the host side sets position, motion and flags, and
// moves it by a step that ends in the game's fall handling.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    public double field_6017;
    public boolean field_6037;
    public class_1937 world;
    public UUID uuid = UUID.randomUUID();
    public class_243 pos = new class_243(0, 0, 0);
    public float yaw, pitch;
    public boolean onGround, touchingWater, submerged, invulnerable;
    public int air = 300;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() { return uuid; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }
    public boolean method_5805() { return !removed; }
    public boolean method_5655() { return invulnerable; }
    public class_243 method_19538() { return pos; }
    public double method_23318() { return pos.field_1351; }
    public boolean method_24828() { return onGround; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_5869() { return submerged; }
    public void method_5855(int air) { this.air = air; }
    public int method_5748() { return 300; }

    /** Host side: a vertical movement step as the server handles a player's move: position, ground flag, then the fall. */
    public void move(double dy, boolean onGround) {
        pos = pos.method_1031(0, dy, 0);
        this.onGround = onGround;
        class_2338 landedPosition = method_24515().method_10069(0, -1, 0);
        method_5623(dy, onGround, world.method_8320(landedPosition), landedPosition);
    }

    /** Landing applies the fall distance and resets it; falling in the air adds to it. */
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (onGround) {
            if (field_6017 > 0) {
                method_5747(field_6017, 1.0F, class_1282.of("fall"));
            }
            field_6017 = 0;
        } else if (heightDifference < 0) {
            field_6017 -= heightDifference;
        }
    }

    public boolean method_5747(double fallDistance, float damagePerDistance, class_1282 source) { return false; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }
}
