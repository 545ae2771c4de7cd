package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Pulls nearby dropped items toward players wearing the magnetic glove. The velocity is replaced
 * every 2 ticks.
 */
public class MagneticGloveHandler {
    
    private static int tickCounter = 0;
    private static final int TICK_RATE = 2; // Check every 2 ticks for smooth following
    
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(MagneticGloveHandler::onServerTick);
    }
    
    private static void onServerTick(MinecraftServer server) {
        tickCounter++;
        
        if (tickCounter >= TICK_RATE) {
            // Check all players for magnetic gloves
            for (class_3222 player : server.method_3760().method_14571()) {
                handleMagneticGlove(player);
            }
            tickCounter = 0;
        }
    }
    
    private static void handleMagneticGlove(class_3222 player) {
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.magneticGlove.enabled) {
            return;
        }
        
        // Check if player has magnetic gloves equipped
        if (!hasMagneticGloveEquipped(player)) {
            return;
        }
        
        // Get nearby item entities
        double radius = RandomAccessories.CONFIG.accessories.magneticGlove.pickupRadius;
        class_243 playerPos = player.method_19538();
        
        // The search area is a cube, not a sphere. Items in its corners lie farther away than the
        // radius, which makes the force fall to its 0.15 floor.
        class_238 searchBox = new class_238(
            playerPos.field_1352 - radius, playerPos.field_1351 - radius, playerPos.field_1350 - radius,
            playerPos.field_1352 + radius, playerPos.field_1351 + radius, playerPos.field_1350 + radius
        );
        
        List<class_1542> nearbyItems = player.method_51469().method_8390(
            class_1542.class, 
            searchBox,
            itemEntity -> itemEntity != null && !itemEntity.method_31481() && itemEntity.method_5805()
        );
        
        // Apply magnetic effect to each item
        for (class_1542 item : nearbyItems) {
            try {
                // Skip if item has no stack, can't be picked up, is invulnerable or was only just dropped
                if (item.method_6983() == null || item.method_6983().method_7960() || 
                    item.method_6977() || item.method_5655() || item.method_6985() < 8) {
                    continue;
                }
                
                class_243 itemPos = item.method_19538();
                class_243 direction = playerPos.method_1020(itemPos).method_1029();
                // An item exactly at the player's position gives a zero vector, and normalize
                // leaves it at zero.
                double distance = itemPos.method_1022(playerPos);
                
                // Calculate magnetic force
                // Force increases as distance decreases
                double force = Math.max(0.15, 1.2 - (distance / radius)); 
                
                // Scale speed by distance
                double distanceDamping = distance < 2.0 ? 0.8 : (distance < 4.0 ? 0.6 : 0.4);
                
                // Apply the magnetic velocity
                class_243 magneticVelocity = direction.method_1021(force * distanceDamping); 
                
                // Replace the current velocity
                item.method_18799(magneticVelocity);
                
                // Mark the item as on the ground
                item.field_6037 = true;
                
            } catch (Exception e) {
                // Safely handle any exceptions to prevent crashes
                continue;
            }
        }
    }
    
    private static boolean hasMagneticGloveEquipped(class_3222 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.MAGNETIC_GLOVE).size() > 0;
    }
}
