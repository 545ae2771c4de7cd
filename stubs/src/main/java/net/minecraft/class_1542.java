// Stand-in for Minecraft 1.21.5's class_1542 (ItemEntity): age and pickup delay tick; no motion.
package net.minecraft;

public class class_1542 extends class_1297 {
    public int age;
    public int pickupDelay = 10;
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.pos = new class_243(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }
    public boolean method_6977() { return pickupDelay > 0; }
    public int method_6985() { return age; }

    /**
     * Unlike the game, this tick never discards the item when its age reaches the despawn limit.
     */
    public void tick() {
        age++;
        if (pickupDelay > 0) {
            pickupDelay--;
        }
    }
}
