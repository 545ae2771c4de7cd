/*
 * Answers two questions about the magnetic glove: whether a server player has one equipped, read
 * through the Accessories capability, and whether a dropped item entity's stack should be
 * destroyed rather than kept, judged against per-item switches in the glove's destroy options
 * config. Both methods are static and keep no state.
 */
package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.config.RandomAccessoriesConfig;
import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

public class ItemEntityInterceptor {
    
    /**
     * A player without an accessories capability counts as not wearing the glove; one glove in any
     * slot is enough to return true.
     */
    public static boolean hasMagneticGloveEquipped(class_3222 player) {
        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        if (accessoriesCapability == null) {
            return false;
        }
        
        return accessoriesCapability.getEquipped(ModItems.MAGNETIC_GLOVE).size() > 0;
    }
    
    public static boolean shouldDestroyItem(class_1542 itemEntity) {
        // The options are read on each call, so a config change applies to the next item checked.
        RandomAccessoriesConfig.DestroyOptionsConfig destroyOptions = RandomAccessories.CONFIG.accessories.magneticGlove.destroyOptions;
        class_1799 stack = itemEntity.method_6983();
        
        // A null or empty stack is never destroyed.
        if (stack == null || stack.method_7960()) {
            return false;
        }
        
        // Each enabled option matches exactly one item by identity, so with every option off
        // nothing is destroyed.
        class_1792 item = stack.method_7909();
        
        // Check if this item should be destroyed based on configuration
        return (destroyOptions.blackstone && item == class_1802.field_23843) ||
               (destroyOptions.cobbledDeepslate && item == class_1802.field_29025) ||
               (destroyOptions.cobblestone && item == class_1802.field_20412) ||
               (destroyOptions.diorite && item == class_1802.field_20401) ||
               (destroyOptions.gravel && item == class_1802.field_8110) ||
               (destroyOptions.netherrack && item == class_1802.field_8328) ||
               (destroyOptions.paleMossBlock && item == class_1802.field_54610) ||
               (destroyOptions.tuff && item == class_1802.field_27021);
    }
}
