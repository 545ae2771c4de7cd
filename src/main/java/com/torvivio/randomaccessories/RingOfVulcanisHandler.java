/*
 * Turns fire damage to players who wear the Ring of Vulcanis into a fixed, rate-limited hit. The
 * ALLOW_DAMAGE listener cancels each qualifying hit. At most once per DAMAGE_INTERVAL_MS it deals
 * a flat amount from the config through RandomAccessories.applyReducedDamage, whose flag keeps
 * that hit from being caught again. Per-player times in lastDamageTime drive the limit, and the
 * disconnect listener deletes a player's entry.
 */
package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public class RingOfVulcanisHandler {

    /**
     * Minimum wall-clock gap between two ring hits on the same player.
     */
    private static final long DAMAGE_INTERVAL_MS = 1000L;
    private static final Map<UUID, Long> lastDamageTime = new HashMap<>();

    public static void initialize() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(RingOfVulcanisHandler::onAllowDamage);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> onPlayerDisconnect(handler.field_14140.method_5667()));
    }
    
    /**
     * Replaces fire damage with a flat hit for ring wearers; returning false cancels the vanilla
     * hit.
     */
    private static boolean onAllowDamage(net.minecraft.class_1309 entity, net.minecraft.class_1282 damageSource, float damageAmount) {

        // The flat hit dealt below passes as it is.
        if (entity instanceof net.minecraft.class_3222 player && !RandomAccessories.applyingReducedDamage) {

            if (!RandomAccessories.CONFIG.accessories.ringOfVulcanis.enabled) {
                return true; 
            }
            
            if (!hasRingOfVulcanisEquipped(player)) {
                return true;
            }
            
            if (!isFireDamage(damageSource)) {
                return true;
            }
            
            UUID playerId = player.method_5667();
            // Wall-clock milliseconds, not game ticks, so the interval does not stretch when the
            // server runs slowly.
            long currentTime = System.currentTimeMillis();

            Long lastTime = lastDamageTime.get(playerId);
            // A fire hit within the interval is cancelled outright and deals nothing. With a last
            // hit at 5000 ms, a hit at 5600 ms is dropped and one at 6000 ms goes through.
            if (lastTime != null && (currentTime - lastTime) < DAMAGE_INTERVAL_MS) {
                return false; 
            }
            
            // The config value is divided by 50, so 100 deals 2.0 damage, one heart, per second.
            float configDamage = RandomAccessories.CONFIG.accessories.ringOfVulcanis.damagePerSecondPercent / 50.0f;
            RandomAccessories.applyReducedDamage(player, damageSource, configDamage);
            
            // Stored after the hit is dealt, so the next interval counts from this hit. A player
            // with no entry always takes the first hit.
            lastDamageTime.put(playerId, currentTime);

            return false;
        }
        
        return true;
    }
    
    private static boolean isFireDamage(net.minecraft.class_1282 damageSource) {

        // True if the source carries the tag checked first or matches any of the five listed
        // damage type keys.
        return damageSource.method_48789(net.minecraft.class_8103.field_42246) ||
               damageSource.method_49708(net.minecraft.class_8111.field_42335) ||
               damageSource.method_49708(net.minecraft.class_8111.field_42337) ||
               damageSource.method_49708(net.minecraft.class_8111.field_42338) ||
               damageSource.method_49708(net.minecraft.class_8111.field_42339) ||
               damageSource.method_49708(net.minecraft.class_8111.field_42325);

    }

    private static boolean hasRingOfVulcanisEquipped(net.minecraft.class_1657 player) {

        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        
        if (accessoriesCapability == null) {
            return false;
        }

        return accessoriesCapability.getEquipped(ModItems.RING_OF_VULCANIS).size() > 0;
    }

    /**
     * Clears the cooldown entry for a player who left, hooked to player disconnect; without it the
     * map keeps one entry per player ever burned.
     */
    public static void onPlayerDisconnect(UUID playerId) {
        lastDamageTime.remove(playerId);
    }
}
