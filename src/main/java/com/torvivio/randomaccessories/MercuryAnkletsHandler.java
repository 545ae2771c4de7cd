package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

/**
 * Adds a movement speed modifier while the anklets are worn, tracked by a fixed id and the set
 * below.
 */
public class MercuryAnkletsHandler {
    
    private static int tickCounter = 0;
    private static final int TICK_RATE = 20; // Check every 20 ticks (1 second)
    private static final class_2960 MODIFIER_ID = class_2960.method_60655("randomaccessories", "mercury_anklets_speed");
    private static final Set<UUID> playersWithSpeedBoost = new HashSet<>();
    
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(MercuryAnkletsHandler::onServerTick);
    }
    
    private static void onServerTick(MinecraftServer server) {
        tickCounter++;
        
        if (tickCounter >= TICK_RATE) {
            // Check all players for the mercury anklets
            for (class_3222 player : server.method_3760().method_14571()) {
                handleMercuryAnklets(player);
            }
            tickCounter = 0;
        }
    }
    
    private static void handleMercuryAnklets(class_3222 player) {
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.mercuryAnklets.enabled) {
            // If disabled, remove any existing speed boost and return
            removeSpeedBoost(player);
            return;
        }
        
        UUID playerId = player.method_5667();
        boolean hasAnklets = hasMercuryAnkletsEquipped(player);
        boolean currentlyBoosted = playersWithSpeedBoost.contains(playerId);
        
        // The modifier is temporary, so a rejoined or respawned player still tracked here lacks
        // it; applying on each check adds it when missing.
        if (hasAnklets) {
            // Player wears the anklets - add the speed boost if it is missing
            applySpeedBoost(player);
        } else if (currentlyBoosted) {
            // Player just unequipped the anklets - remove speed boost
            removeSpeedBoost(player);
        }
    }
    
    private static void applySpeedBoost(class_3222 player) {
        class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
        
        if (speedAttribute == null) {
            return;
        }
        
        // Create the modifier using configured speed boost percentage
        // Applied to the base movement speed
        double speedMultiplier = RandomAccessories.CONFIG.accessories.mercuryAnklets.speedBoostPercent / 100.0; // Convert percentage to multiplier
        class_1322 modifier = new class_1322(
            MODIFIER_ID,
            speedMultiplier,
            class_1322.class_1323.field_6330
        );
        
        // Apply the modifier if not already present
        if (!speedAttribute.method_6196(MODIFIER_ID)) {
            // A persistent modifier can be saved with the player, so on rejoin the id may already
            // be present. The player then stays untracked, and the add is retried on each check.
            speedAttribute.method_26835(modifier);
            playersWithSpeedBoost.add(player.method_5667());
        }
    }
    
    private static void removeSpeedBoost(class_3222 player) {
        class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
        
        if (speedAttribute != null && speedAttribute.method_6196(MODIFIER_ID)) {
            // Remove the modifier
            speedAttribute.method_6200(MODIFIER_ID);
        }
        
        // Untracking happens even without the attribute, so the next equip check starts from a
        // clean state.
        playersWithSpeedBoost.remove(player.method_5667());
    }
    
    private static boolean hasMercuryAnkletsEquipped(class_3222 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.MERCURY_ANKLETS).size() > 0;
    }
    
    // Public method to check if a player has the speed boost active
    public static boolean hasSpeedBoost(UUID playerId) {
        return playersWithSpeedBoost.contains(playerId);
    }
}
