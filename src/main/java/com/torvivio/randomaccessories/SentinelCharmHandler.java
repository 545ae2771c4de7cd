/*
 * Reduces ranged damage to players who wear the Sentinel Charm. The ALLOW_DAMAGE listener returns
 * false for a qualifying hit and deals the reduced amount through
 * RandomAccessories.applyReducedDamage. The flag set during that call makes this listener, and the
 * other listeners shown that check it, let the second hit through.
 */
package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class SentinelCharmHandler {

    public static void initialize() {

        ServerLivingEntityEvents.ALLOW_DAMAGE.register(SentinelCharmHandler::onAllowDamage);

    }
    
    /**
     * Ranged hits on charm wearers are cancelled and dealt again, reduced by the configured
     * percent.
     */
    private static boolean onAllowDamage(net.minecraft.class_1309 entity, net.minecraft.class_1282 damageSource, float damageAmount) {

        // The reduced hit dealt below passes as it is.
        if (entity instanceof net.minecraft.class_3222 player && !RandomAccessories.applyingReducedDamage) {

            if (!RandomAccessories.CONFIG.accessories.sentinelCharm.enabled) {
                return true; 
            }
            
            if (!hasSentinelCharmEquipped(player)) {
                return true; 
            }
            
            if (!isRangedDamage(damageSource)) {
                return true; 
            } 

            // A config of 25 turns 8 damage into 6. Percent over 100 would give negative damage.
            float reductionPercent = RandomAccessories.CONFIG.accessories.sentinelCharm.damageReductionPercent / 100.0f;
            float reducedDamage = damageAmount * (1.0f - reductionPercent);

            // The same source object is reused, so the dealt hit has the original's type and tags.
            RandomAccessories.applyReducedDamage(player, damageSource, reducedDamage);

            return false;
        }
        
        return true;
    }
    
    private static boolean isRangedDamage(net.minecraft.class_1282 damageSource) {

        // Only sources carrying this one tag count as ranged; every other hit passes unchanged.
        return damageSource.method_48789(net.minecraft.class_8103.field_42247);
    }

    /**
     * A missing capability counts as not equipped.
     */
    private static boolean hasSentinelCharmEquipped(net.minecraft.class_1657 player) {

        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.SENTINEL_CHARM).size() > 0;
    }
}
