/*
 * Reduces melee damage to players who wear the Vanguard Charm, in the same way the Sentinel
 * handler treats ranged damage. The ALLOW_DAMAGE listener cancels the hit and deals a reduced
 * amount through RandomAccessories.applyReducedDamage, whose flag lets that second hit through.
 * Melee is defined by exclusion: a source counts if it has none of the seven tags listed in
 * isMeleeDamage.
 */
package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class VanguardCharmHandler {

    public static void initialize() {

        ServerLivingEntityEvents.ALLOW_DAMAGE.register(VanguardCharmHandler::onAllowDamage);

    }
    
    /**
     * Melee hits on charm wearers are cancelled and dealt again, reduced by the configured
     * percent.
     */
    private static boolean onAllowDamage(net.minecraft.class_1309 entity, net.minecraft.class_1282 damageSource, float damageAmount) {

        // The reduced hit dealt below passes as it is.
        if (entity instanceof net.minecraft.class_3222 player && !RandomAccessories.applyingReducedDamage) {

            if (!RandomAccessories.CONFIG.accessories.vanguardCharm.enabled) {
                return true; 
            }
            
            if (!hasVanguardCharmEquipped(player)) {
                return true; 
            }
            
            if (!isMeleeDamage(damageSource)) {
                return true;
            }

            // A config of 40 turns 10 damage into 6. Percent over 100 would give negative damage.
            float reductionPercent = RandomAccessories.CONFIG.accessories.vanguardCharm.damageReductionPercent / 100.0f;
            // A setting of 0 leaves the amount unchanged, but the hit is still cancelled and dealt
            // again.
            float reducedDamage = damageAmount * (1.0f - reductionPercent);

            RandomAccessories.applyReducedDamage(player, damageSource, reducedDamage);
            
            return false; 
        }
        
        return true;
    }
    
    private static boolean isMeleeDamage(net.minecraft.class_1282 damageSource) {

        // Any source with none of the seven tags counts as melee, whatever its cause. The first
        // tag is the one the Sentinel handler treats as ranged, so no hit is reduced by both
        // charms.
        return !damageSource.method_48789(net.minecraft.class_8103.field_42247) &&

               !damageSource.method_48789(net.minecraft.class_8103.field_42250) &&
               !damageSource.method_48789(net.minecraft.class_8103.field_42251) &&

               !damageSource.method_48789(net.minecraft.class_8103.field_42246) &&
               !damageSource.method_48789(net.minecraft.class_8103.field_42249) &&
               !damageSource.method_48789(net.minecraft.class_8103.field_42253) &&

               !damageSource.method_48789(net.minecraft.class_8103.field_42248);
    }

    /**
     * A missing capability counts as not equipped.
     */
    private static boolean hasVanguardCharmEquipped(net.minecraft.class_1657 player) {

        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        
        if (accessoriesCapability == null) {
            return false;
        }

        return accessoriesCapability.getEquipped(ModItems.VANGUARD_CHARM).size() > 0;
    }
}
