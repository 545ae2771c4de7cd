// Stand-in for Minecraft 1.21.5's class_3218 (ServerWorld): ticks its item entities and drops removed entities.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) {
        super(false, server);
    }

    public void tick() {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1542 item) {
                item.tick();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }
}
