/*
 * Manages the air of players wearing the scuba helmet, once every TICK_RATE server ticks while
 * enabled. Underwater wearers either keep full air or, with a limited supply, get air set from how
 * long they have been under. Any player not underwater is set to full air. playerAirUsage holds
 * the ticks used per player and is cleared when they leave the water, take the helmet off or have
 * infinite air.
 */
package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class ScubaHelmetHandler {
    
    /**
     * Counts up to TICK_RATE and resets, so players are handled on every 20th tick.
     */
    private static int tickCounter = 0;
    private static final int TICK_RATE = 20;

    private static final Map<UUID, Integer> playerAirUsage = new HashMap<>();

    public static void initialize() {

        ServerTickEvents.END_SERVER_TICK.register(ScubaHelmetHandler::onServerTick);

    }
    
    private static void onServerTick(net.minecraft.server.MinecraftServer server) {

        tickCounter++;

        if (tickCounter >= TICK_RATE) {

            for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                handleScubaHelmet(player);
            }
            
            tickCounter = 0;
        }
    }
    
    private static void handleScubaHelmet(net.minecraft.class_3222 player) {

        if (!RandomAccessories.CONFIG.accessories.scubaHelmet.enabled) {
            return;
        }
        
        UUID playerId = player.method_5667();
        boolean hasHelmet = hasScubaHelmetEquipped(player);
        boolean isUnderwater = player.method_5869();
        
        if (hasHelmet && isUnderwater) {

            if (RandomAccessories.CONFIG.accessories.scubaHelmet.infiniteAir) {

                player.method_5855(player.method_5748());
                playerAirUsage.remove(playerId);

            } else {

                // Each pass adds TICK_RATE because it runs once per TICK_RATE ticks. A setting of
                // 2 minutes gives 2 × 60 × 20 = 2400 ticks of supply.
                int usedTicks = playerAirUsage.getOrDefault(playerId, 0) + TICK_RATE;
                int maxUsageTicks = RandomAccessories.CONFIG.accessories.scubaHelmet.airDurationMinutes * 60 * 20;
                
                // Past the limit the helmet stops setting air and the count stops growing. A
                // setting of 0 minutes gives a limit of 0, so even the first pass (20 ticks) is
                // over it.
                if (usedTicks <= maxUsageTicks) {
                    int maxAir = player.method_5748();

                    // Air falls in proportion to time used. With max air 300 and a 2400-tick
                    // supply, after 600 ticks air is set to 300 × 0.75 = 225. Math.max keeps it at
                    // 1 or more.
                    float timeProgress = (float) usedTicks / maxUsageTicks;
                    int targetAir = Math.max(1, (int) (maxAir * (1.0f - timeProgress)));
                    

                    player.method_5855(targetAir);
                    
                    playerAirUsage.put(playerId, usedTicks);
                }
            }
            
        } else {
            
            // Applies to every player out of the water, wearer or not. Underwater players without
            // the helmet keep their air as it is.
            if (!isUnderwater) {
                player.method_5855(player.method_5748());
            }
            

            // Leaving the water or removing the helmet resets the count, so the next dive starts a
            // fresh supply.
            playerAirUsage.remove(playerId);
        }
    }
    
    private static boolean hasScubaHelmetEquipped(net.minecraft.class_3222 player) {

        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.SCUBA_HELMET).size() > 0;
    }
}
