// Stand-in for Minecraft 1.21.5's class_746 (ClientPlayerEntity); its accessories are the server player's, as if synced.
package net.minecraft;

import io.wispforest.accessories.impl.AccessoriesCapabilityImpl;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(class_638 world, UUID uuid, AccessoriesCapabilityImpl accessories) {
        super(world, uuid, accessories);
    }
}
