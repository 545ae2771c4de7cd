package com.torvivio.randomaccessories.mixin;

import com.torvivio.randomaccessories.ItemEntityInterceptor;
import com.torvivio.randomaccessories.RandomAccessories;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes freshly spawned item entities that the Magnetic Glove is set to destroy when a wearer is
 * nearby.
 */
@Mixin(class_1542.class)
public class ItemEntityMixin {

    /**
     * Injected at the tail so the entity's stack is fully set before it is inspected.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/World;DDDLnet/minecraft/item/ItemStack;)V", at = @At("TAIL"))
    private void onItemEntityCreate(class_1937 world, double x, double y, double z, class_1799 stack, CallbackInfo ci) {
        // Only run on server side
        if (world.method_8608()) return;

        // Check if Magnetic Glove is enabled
        if (!RandomAccessories.CONFIG.accessories.magneticGlove.enabled) return;

        // Mixin cast: at runtime this instance is the item entity being constructed.
        class_1542 self = (class_1542) (Object) this;

        // Quick check if we should even attempt to destroy this item
        if (!ItemEntityInterceptor.shouldDestroyItem(self)) return;

        // Now check for players with Magnetic Glove in radius
        class_3222 nearestPlayer = findNearestPlayerWithMagneticGloves((class_3218) world, new class_243(x, y, z));

        // Removal is deferred to a server task instead of done inside the constructor, while the
        // entity may still be unadded to the world.
        if (nearestPlayer != null) {
            // Schedule removal on the server thread
            world.method_8503().execute(() -> {
                // The entity may already be gone by the time the task runs; this guard avoids
                // removing it twice.
                if (!self.method_31481()) {
                    self.method_31472();
                }
            });
        }
    }

    /**
     * Returns the first glove wearer found in a cube, not a sphere, of half-width pickupRadius;
     * with radius 5 at (0,64,0) the box spans (-5,59,-5) to (5,69,5). Null when none, and
     * "nearest" is not guaranteed.
     */
    private class_3222 findNearestPlayerWithMagneticGloves(class_3218 world, class_243 pos) {
        // Get search radius from config
        double searchRadius = RandomAccessories.CONFIG.accessories.magneticGlove.pickupRadius;

        // Create a box around the item position
        class_238 searchBox = new class_238(
            pos.field_1352 - searchRadius, pos.field_1351 - searchRadius, pos.field_1350 - searchRadius,
            pos.field_1352 + searchRadius, pos.field_1351 + searchRadius, pos.field_1350 + searchRadius
        );

        // Find players with Magnetic Glove in the area
        return world.method_8390(
            class_3222.class,
            searchBox,
            ItemEntityInterceptor::hasMagneticGloveEquipped
        ).stream()
        .findFirst()
        .orElse(null);
    }
}
