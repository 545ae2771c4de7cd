// Stand-in for Minecraft 1.21.5's class_2248 (Block): solid or not, and the item it drops.
package net.minecraft;

import java.util.function.Supplier;

public class class_2248 {
    public final boolean solid;
    public final class_2680 defaultState = new class_2680(this);
    private final Supplier<class_1792> drop;

    public class_2248(boolean solid, Supplier<class_1792> drop) {
        this.solid = solid;
        this.drop = drop;
    }

    /** Spawns the block's drop at the block's centre. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        class_1792 item = state.method_26204().drop.get();
        if (item != null) {
            // Spawns at the exact centre, while the game offsets drops randomly.
            world.spawnEntity(new class_1542(world, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, new class_1799(item)));
        }
    }
}
