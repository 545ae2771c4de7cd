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
 * Grants extra block interaction range while the gloves are worn, using a fixed modifier id so
 * there is at most one per player.
 */
public class BuildersGlovesHandler {
    
    private static int tickCounter = 0;
    /**
     * The counter is shared by all players, so everyone is checked on the same tick, every 5
     * ticks.
     */
    private static final int TICK_RATE = 5; // Check every 5 ticks (0.25 seconds)
    private static final class_2960 MODIFIER_ID = class_2960.method_60655("randomaccessories", "builders_gloves_reach");
    /**
     * This set only mirrors which players this class has boosted. It is never cleared on
     * disconnect, so a returning player is still listed until a check removes them.
     */
    private static final Set<UUID> playersWithReachBoost = new HashSet<>();
    
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(BuildersGlovesHandler::onServerTick);
    }
    
    private static void onServerTick(MinecraftServer server) {
        tickCounter++;
        
        if (tickCounter >= TICK_RATE) {
            // Check all players for the builders gloves
            for (class_3222 player : server.method_3760().method_14571()) {
                handleBuildersGloves(player);
            }
            tickCounter = 0;
        }
    }
    
    private static void handleBuildersGloves(class_3222 player) {
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.buildersGloves.enabled) {
            // If disabled, remove any existing reach boost and return
            removeReachBoost(player);
            return;
        }
        
        // Check if player is in spectator mode - if so, remove reach boost and return
        if (player.method_68878()) {
            removeReachBoost(player);
            return;
        }
        
        UUID playerId = player.method_5667();
        boolean hasGloves = hasBuildersGlovesEquipped(player);
        boolean currentlyBoosted = playersWithReachBoost.contains(playerId);
        
        // A modifier already present is kept, so a changed reachBonus reaches a player who already
        // has the boost only after they unequip and equip again.
        if (hasGloves) {
            // Player wears the gloves - add the reach boost if it is missing
            applyReachBoost(player);
        } else if (currentlyBoosted) {
            // Player just unequipped the gloves - remove reach boost
            removeReachBoost(player);
        }
    }
    
    private static void applyReachBoost(class_3222 player) {
        class_1324 reachAttribute = player.method_5996(class_5134.field_47758);
        
        if (reachAttribute == null) {
            return;
        }
        
        // Get configured reach bonus
        double reachBonus = RandomAccessories.CONFIG.accessories.buildersGloves.reachBonus;
        
        // Create the modifier
        class_1322 modifier = new class_1322(
            MODIFIER_ID,
            reachBonus,
            class_1322.class_1323.field_6328
        );
        
        // Apply the modifier if not already present
        if (!reachAttribute.method_6196(MODIFIER_ID)) {
            reachAttribute.method_26837(modifier);
        }
        // Tracked also when the modifier was already there, such as one saved with the player.
        playersWithReachBoost.add(player.method_5667());
    }
    
    private static void removeReachBoost(class_3222 player) {
        class_1324 reachAttribute = player.method_5996(class_5134.field_47758);
        
        if (reachAttribute != null && reachAttribute.method_6196(MODIFIER_ID)) {
            // Remove the modifier
            reachAttribute.method_6200(MODIFIER_ID);
        }
        
        // Always remove from tracking set, regardless of whether modifier was present
        UUID playerId = player.method_5667();
        // The contains check is redundant with remove, but it keeps removal harmless for players
        // who were never tracked.
        if (playersWithReachBoost.contains(playerId)) {
            playersWithReachBoost.remove(playerId);
        }
    }
    
    private static boolean hasBuildersGlovesEquipped(class_3222 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.BUILDERS_GLOVES).size() > 0;
    }
}
