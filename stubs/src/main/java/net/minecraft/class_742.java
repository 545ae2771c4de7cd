// Stand-in for Minecraft 1.21.5's class_742 (AbstractClientPlayerEntity).
package net.minecraft;

import io.wispforest.accessories.impl.AccessoriesCapabilityImpl;

import java.util.UUID;

/**
 * Minecraft's constructor takes a GameProfile instead.
 */
public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, UUID uuid, AccessoriesCapabilityImpl accessories) {
        super(world, uuid, accessories);
    }
}
