package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Shrinks the stored fall distance on landing so small falls do no damage and larger ones do less.
 */
public class GravityDampenerHandler {
    
    private static int tickCounter = 0;
    /**
     * A rate of 1 runs every tick. The landing itself is handed over by EntityFallMixin, before
     * the game turns the fall distance into damage and resets it.
     */
    private static final int TICK_RATE = 1; // Check every tick for falling detection
    private static final Map<UUID, Double> previousFallDistances = new HashMap<>();
    
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(GravityDampenerHandler::onServerTick);
    }
    
    private static void onServerTick(MinecraftServer server) {
        tickCounter++;
        
        if (tickCounter >= TICK_RATE) {
            // Check all players for the gravity dampener
            for (class_3222 player : server.method_3760().method_14571()) {
                handleGravityDampener(player);
            }
            tickCounter = 0;
        }
    }
    
    public static void handleGravityDampener(class_3222 player) {
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.gravityDampener.enabled) {
            return;
        }
        
        // Check if player has the dampener equipped
        if (!hasGravityDampenerEquipped(player)) {
            return;
        }
        
        UUID playerId = player.method_5667();
        double currentFallDistance = player.field_6017;
        // This value is stored only and is never read.
        Double previousFallDistance = previousFallDistances.get(playerId);
        
        // Check if player just landed (has fall distance and is on the ground)
        if (currentFallDistance > 0.0 && player.method_24828()) {
            // Player just landed - check if we should protect them
            float protectionThreshold = RandomAccessories.CONFIG.accessories.gravityDampener.protectionThreshold;
            if (currentFallDistance <= protectionThreshold) {
                // Complete protection for small falls
                player.field_6017 = 0.0;
            } else {
                // Reduce fall damage - never go below the protection threshold
                float damageReduction = RandomAccessories.CONFIG.accessories.gravityDampener.damageReduction / 100.0f;
                // With a 20-block fall and damageReduction 50, the distance becomes 10. It is then
                // clamped up to protectionThreshold, so a result below the threshold still counts
                // as the threshold.
                float reducedFallDistance = (float) (currentFallDistance * (1.0f - damageReduction));
                
                // Apply reduced fall distance, but ensure it doesn't go below the protection threshold
                player.field_6017 = Math.max(reducedFallDistance, protectionThreshold);
            }
        }
        
        // Track previous fall distance
        previousFallDistances.put(playerId, currentFallDistance);
    }
    
    private static boolean hasGravityDampenerEquipped(class_3222 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.GRAVITY_DAMPENER).size() > 0;
    }
}
