package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps Dolphin's Grace on players who wear flippers and are in water, refreshing it every 10
 * ticks.
 */
public class FlippersHandler {
    
    private static int tickCounter = 0;
    private static final int TICK_RATE = 10; // Check every 10 ticks (0.5 seconds)
    private static final Set<UUID> playersWithFlippersBoost = new HashSet<>();
    
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(FlippersHandler::onServerTick);
    }
    
    private static void onServerTick(MinecraftServer server) {
        tickCounter++;
        
        if (tickCounter >= TICK_RATE) {
            // Check all players for the flippers
            for (class_3222 player : server.method_3760().method_14571()) {
                handleFlippers(player);
            }
            tickCounter = 0;
        }
    }
    
    private static void handleFlippers(class_3222 player) {
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.flippers.enabled) {
            // Unlike the other toggles, disabling this one leaves tracked players and any running
            // effect as they are until the effect expires.
            return;
        }
        
        UUID playerId = player.method_5667();
        boolean hasFlippers = hasFlippersEquipped(player);
        boolean isInWater = player.method_5799();
        
        if (hasFlippers && isInWater) {
            // Player has flippers and is in water - apply swim speed boost
            applyFlippersBoost(player);
            playersWithFlippersBoost.add(playerId);
        } else if (playersWithFlippersBoost.contains(playerId)) {
            // Player no longer qualifies for boost
            removeFlippersBoost(player);
            playersWithFlippersBoost.remove(playerId);
        }
    }
    
    private static void applyFlippersBoost(class_3222 player) {
        // Get configured swim speed level
        int swimSpeedLevel = RandomAccessories.CONFIG.accessories.flippers.swimSpeedLevel;
        
        // Apply Dolphin's Grace effect with configured level
        class_1293 dolphinsGrace = new class_1293(
            class_1294.field_5900,
            15, // Short duration, refreshed while in water
            swimSpeedLevel - 1, // Level 0 based (0=level 1, 1=level 2, etc.)
            false, // not ambient
            false, // don't show particles
            true   // show icon
        );
        
        player.method_6092(dolphinsGrace);
    }
    
    private static void removeFlippersBoost(class_3222 player) {
        // Only remove if the player has the effect
        if (player.method_6059(class_1294.field_5900)) {
            // This removes Dolphin's Grace from any source, including a conduit or a dolphin, not
            // just the one these flippers gave.
            player.method_6016(class_1294.field_5900);
        }
    }
    
    private static boolean hasFlippersEquipped(class_3222 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.FLIPPERS).size() > 0;
    }
}
