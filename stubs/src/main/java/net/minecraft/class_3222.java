// Stand-in for Minecraft 1.21.5's class_3222 (ServerPlayerEntity); keeps the payloads sent to it.
package net.minecraft;

import io.wispforest.accessories.impl.AccessoriesCapabilityImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    /**
     * The handler is made when the player is constructed here, while the game assigns it only when
     * the player joins over a connection.
     */
    public final class_3244 networkHandler = new class_3244(this);
    public final List<class_8710> receivedPayloads = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid) {
        super(world, uuid, new AccessoriesCapabilityImpl());
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) world; }
}
