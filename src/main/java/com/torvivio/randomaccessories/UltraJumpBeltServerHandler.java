/*
 * Softens fall damage after a double jump with the Ultra Jump Belt. recordDoubleJump stores the
 * heights of the two jumps per player. Each server tick, a belt wearer who is on the ground with
 * fall distance left and an unused record has that distance recomputed from the lower jump height,
 * and the record is marked used. Every 100 ticks, records older than 30 seconds are removed, so
 * unused records also expire.
 */
package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class UltraJumpBeltServerHandler {
    
    private static int tickCounter = 0;
    /**
     * A rate of 1 runs every tick; the counter wraps at 100 for the cleanup below.
     */
    private static final int TICK_RATE = 1;

    /**
     * One record per player. A new double jump replaces the old record, resetting its protection
     * and timestamp.
     */
    private static final Map<UUID, DoubleJumpData> playerJumpData = new HashMap<>();
    
    public static class DoubleJumpData {
        public double firstJumpY;
        public double doubleJumpY;
        public boolean hasProtection;
        public long timestamp;
        
        public DoubleJumpData(double firstJumpY, double doubleJumpY) {
            this.firstJumpY = firstJumpY;
            this.doubleJumpY = doubleJumpY;
            this.hasProtection = true;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public static void initialize() {

        ServerTickEvents.END_SERVER_TICK.register(UltraJumpBeltServerHandler::onServerTick);

    }
    
    private static void onServerTick(net.minecraft.server.MinecraftServer server) {

        tickCounter++;

        if (tickCounter >= TICK_RATE) {

            for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                handleUltraJumpBelt(player);
            }
            
            // Runs every 100 ticks.
            if (tickCounter % 100 == 0) { 
                cleanupOldData();
            }
            
            // The wrap keeps the counter small and lets the test above fire on every hundredth
            // pass. After the wrap to 0, the next increment makes it 1.
            tickCounter %= 100;
        }
    }
    
    public static void handleUltraJumpBelt(net.minecraft.class_3222 player) {

        if (!RandomAccessories.CONFIG.accessories.ultraJumpBelt.enabled) {
            return;
        }

        if (!hasUltraJumpBeltEquipped(player)) {
            return;
        }
        
        UUID playerId = player.method_5667();
        double currentFallDistance = player.field_6017;

        DoubleJumpData jumpData = playerJumpData.get(playerId);
        
        // Runs when the player lands with fall distance left (EntityFallMixin), and only if a
        // double jump was recorded.
        if (currentFallDistance > 0 && player.method_24828() && 
            jumpData != null && jumpData.hasProtection) {
            
            double currentY = player.method_23318();

            // The fall is measured from the lower jump height. Jumps at 70 and 72 with a landing
            // at 64 give 70 − 64 = 6.
            double referenceHeight = Math.min(jumpData.firstJumpY, jumpData.doubleJumpY);
            double smartFallDistance = Math.max(0, referenceHeight - currentY);
            
            // Up to 3 blocks the fall distance is cleared. A landing at 68 after jumps at 70 and
            // 72 gives 2, so it is set to 0.
            if (smartFallDistance <= 3.0) {

                player.field_6017 = 0.0f;
            } else {

                if (currentFallDistance > 0) {
                    // The ratio times the current distance equals smartFallDistance. With 12
                    // recorded and 6 computed, the ratio is 0.5 and the fall distance becomes 6.
                    double reductionRatio = smartFallDistance / currentFallDistance;

                    float reducedFallDistance = (float)(currentFallDistance * reductionRatio);
                    player.field_6017 = reducedFallDistance;
                }
            }

            // Each record protects one landing. Later landings are left alone until another double
            // jump is recorded.
            jumpData.hasProtection = false;
        }
    }
    
    public static void recordDoubleJump(net.minecraft.class_3222 player, double firstJumpY, double doubleJumpY) {

        // Overwrites any earlier record for the player.
        playerJumpData.put(player.method_5667(), new DoubleJumpData(firstJumpY, doubleJumpY));
    }
    
    private static void cleanupOldData() {

        long currentTime = System.currentTimeMillis();
        // 30000 ms, so a record is dropped at the first cleanup after it turns 30 seconds old, up
        // to 100 ticks later.
        long maxAge = 30000;
        
        playerJumpData.entrySet().removeIf(entry -> 
            currentTime - entry.getValue().timestamp > maxAge);
    }

    private static boolean hasUltraJumpBeltEquipped(net.minecraft.class_3222 player) {

        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        
        if (accessoriesCapability == null) {
            return false;
        }

        return accessoriesCapability.getEquipped(ModItems.ULTRA_JUMP_BELT).size() > 0;
    }
}
