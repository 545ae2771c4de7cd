package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Cancels incoming player damage when the Aegis Charm is worn and deals a scaled amount instead.
 */
public class AegisCharmHandler {
    
    public static void initialize() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(AegisCharmHandler::onAllowDamage);
    }
    
    private static boolean onAllowDamage(class_1309 entity, class_1282 damageSource, float damageAmount) {
        // Only handle players; the reduced hit dealt below passes as it is
        if (!(entity instanceof class_3222 player) || RandomAccessories.applyingReducedDamage) {
            return true; // Allow damage to non-players
        }
        
        // Check if config feature is enabled
        if (!RandomAccessories.CONFIG.accessories.aegisCharm.enabled) {
            return true; // Allow normal damage if feature disabled
        }
        
        // Check if player has the Aegis Charm equipped
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return true; // Allow damage if no capability
        }
        
        boolean hasAegisCharm = capability.isEquipped(ModItems.AEGIS_CHARM);
        if (!hasAegisCharm) {
            return true; // Allow normal damage if no accessory
        }
        
        // Check if player has health to reduce
        float currentHealth = player.method_6032();
        if (currentHealth <= 0) {
            return true; // Allow damage if player is dead
        }
        
        // Calculate reduced damage based on config
        float reductionPercent = RandomAccessories.CONFIG.accessories.aegisCharm.damageReductionPercent / 100.0f;
        // With damageReductionPercent 25 and 8 damage: 8 * (1 - 0.25) = 6 damage dealt. A
        // percent above 100 makes this negative.
        float reducedDamage = damageAmount * (1.0f - reductionPercent);
        
        // Deal the reduced damage through the game's damage path, with armor, resistance and death
        RandomAccessories.applyReducedDamage(player, damageSource, reducedDamage);
        
        // Return false to cancel the original damage
        return false;
    }
}
