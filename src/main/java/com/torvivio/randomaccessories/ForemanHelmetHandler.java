package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Gives configured Haste while the helmet is worn, re-applying it every second. The map records
 * whether this class last applied it.
 */
public class ForemanHelmetHandler {

    // Track which players currently have Haste from the Foreman's Helmet
    private static final Map<UUID, Boolean> playersWithHaste = new HashMap<>();
    
    // Tick counter for periodic effect checks
    private static int tickCounter = 0;

    public static void initialize() {
        // Register server tick event to periodically check for Foreman's Helmet
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            
            // Check every 20 ticks (1 second) for equipped Foreman's Helmet
            if (tickCounter >= 20) {
                tickCounter = 0;
                
                // Check all players
                for (class_3222 player : server.method_3760().method_14571()) {
                    handleHasteEffect(player);
                }
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> onPlayerDisconnect(handler.field_14140.method_5667()));
    }

    private static void handleHasteEffect(class_3222 player) {
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.foremanHelmet.enabled) {
            // If feature is disabled, remove any existing Haste effect
            removeHasteEffect(player);
            return;
        }
        
        // Check if the player has the Foreman's Helmet equipped
        boolean hasHelmet = hasForemanHelmetEquipped(player);
        UUID playerId = player.method_5667();
        boolean currentlyHasHaste = playersWithHaste.getOrDefault(playerId, false);

        if (hasHelmet) {
            // Apply or refresh the Haste effect
            applyHasteEffect(player);
            playersWithHaste.put(playerId, true);
        } else if (currentlyHasHaste) {
            // Remove the Haste effect if they no longer have the helmet
            removeHasteEffect(player);
            playersWithHaste.put(playerId, false);
        }
    }

    private static void applyHasteEffect(class_3222 player) {
        // Apply Haste effect that lasts 30 seconds (600 ticks) and refreshes continuously
        // Use configured level (subtract 1 because effect levels are 0-indexed internally)
        int configLevel = RandomAccessories.CONFIG.accessories.foremanHelmet.hasteLevel - 1;
        player.method_6092(new class_1293(
                class_1294.field_5917,
                600, // 30 seconds in ticks
                configLevel, // Configured effect level
                false, // Not ambient
                false, // Don't show particles
                true   // Show icon
        ));
    }

    private static void removeHasteEffect(class_3222 player) {
        // Only remove if the effect is present and not ambient
        if (player.method_6059(class_1294.field_5917)) {
            class_1293 effect = player.method_6112(class_1294.field_5917);
            // Haste from this class is created as not ambient, so only that Haste is removed;
            // ambient Haste, such as a beacon's, is left alone.
            if (effect != null && !effect.method_5591()) {
                // Remove the effect
                player.method_6016(class_1294.field_5917);
            }
        }
    }

    public static boolean hasForemanHelmetEquipped(class_1657 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }

        // Check accessories capability
        return accessoriesCapability.getEquipped(ModItems.FOREMAN_HELMET).size() > 0;
    }

    // Remove player from tracking when they disconnect
    public static void onPlayerDisconnect(UUID playerId) {
        // The map has no other cleanup; initialize hooks this to player disconnect.
        playersWithHaste.remove(playerId);
    }
}
