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

public class PoseidonsCrownHandler {

    // Track which players currently have underwater effects from Poseidon's Crown
    private static final Map<UUID, Boolean> playersWithEffects = new HashMap<>();
    
    // Tick counter for periodic effect checks
    private static int tickCounter = 0;

    public static void initialize() {
        // Register server tick event to periodically check for Poseidon's Crown
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            
            // Check every 20 ticks (1 second) for equipped Poseidon's Crown
            if (tickCounter >= 20) {
                tickCounter = 0;
                
                // Check all players
                for (class_3222 player : server.method_3760().method_14571()) {
                    handlePoseidonsCrown(player);
                }
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> onPlayerDisconnect(handler.field_14140.method_5667()));
    }

    private static void handlePoseidonsCrown(class_3222 player) {
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.poseidonsCrown.enabled) {
            // If feature is disabled, remove any existing effects
            removeEffects(player);
            return;
        }
        
        // Check if the player has Poseidon's Crown equipped and is underwater
        boolean hasCrown = hasPoseidonsCrownEquipped(player);
        // This uses the submerged check, not the in-water check, so it likely needs the head
        // underwater. Flippers use the in-water check.
        boolean isUnderwater = player.method_5869();
        boolean shouldHaveEffects = hasCrown && isUnderwater;
        
        UUID playerId = player.method_5667();
        boolean currentlyHasEffects = playersWithEffects.getOrDefault(playerId, false);

        // Effects are re-applied every cycle while the player qualifies. A player who already has
        // Haste from the helmet gets Haste II here.
        if (shouldHaveEffects) {
            // Apply or refresh the underwater effects
            applyEffects(player);
            playersWithEffects.put(playerId, true);
        } else if (currentlyHasEffects) {
            // Remove the effects if they no longer qualify
            removeEffects(player);
            // The entry is set to false rather than removed, so the map keeps one entry per player
            // until the disconnect hook runs.
            playersWithEffects.put(playerId, false);
        }
    }

    private static void applyEffects(class_3222 player) {
        // Apply Night Vision effect (600 ticks = 30 seconds, refreshes continuously)
        player.method_6092(new class_1293(
                class_1294.field_5925,
                600, // 30 seconds in ticks
                0,   // Level I (0-indexed)
                false, // Not ambient
                false, // Don't show particles
                true   // Show icon
        ));

        // Apply Haste effect (600 ticks = 30 seconds, refreshes continuously)
        player.method_6092(new class_1293(
                class_1294.field_5917,
                600, // 30 seconds in ticks
                1,   // Level II (0-indexed)
                false, // Not ambient
                false, // Don't show particles
                true   // Show icon
        ));

        // Apply Strength effect (600 ticks = 30 seconds, refreshes continuously)
        player.method_6092(new class_1293(
                class_1294.field_5910,
                600, // 30 seconds in ticks
                0,   // Level I (0-indexed)
                false, // Not ambient
                false, // Don't show particles
                true   // Show icon
        ));
    }

    private static void removeEffects(class_3222 player) {
        // Only remove effects that are present and not ambient, as this class applies them
        
        // Remove Night Vision
        if (player.method_6059(class_1294.field_5925)) {
            class_1293 effect = player.method_6112(class_1294.field_5925);
            if (effect != null && !effect.method_5591()) {
                player.method_6016(class_1294.field_5925);
            }
        }

        // Remove Haste
        if (player.method_6059(class_1294.field_5917)) {
            class_1293 effect = player.method_6112(class_1294.field_5917);
            if (effect != null && !effect.method_5591()) {
                player.method_6016(class_1294.field_5917);
            }
        }

        // Remove Strength
        if (player.method_6059(class_1294.field_5910)) {
            class_1293 effect = player.method_6112(class_1294.field_5910);
            if (effect != null && !effect.method_5591()) {
                player.method_6016(class_1294.field_5910);
            }
        }
    }

    private static boolean hasPoseidonsCrownEquipped(class_1657 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }

        // Check accessories capability
        return accessoriesCapability.getEquipped(ModItems.POSEIDONS_CROWN).size() > 0;
    }

    // Remove player from tracking when they disconnect
    public static void onPlayerDisconnect(UUID playerId) {
        // This is the only place entries are removed; initialize hooks it to player disconnect.
        playersWithEffects.remove(playerId);
    }
}
