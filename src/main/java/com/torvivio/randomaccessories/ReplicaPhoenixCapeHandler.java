/*
 * Keeps a player's items through death when the Replica Phoenix Cape is equipped, at the cost of
 * the cape. The death hook records the main, armor, off-hand and accessory slots into a
 * PlayerInventoryBackup, strips every cape out of that record, empties the live inventories and
 * files the backup under the player's UUID. The respawn listener registered in initialize takes
 * the backup out of the map, writes it into the new player entity and sends a message. The private
 * map links these two steps, so a backup is used only once a respawn follows the death.
 */
package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.slot.SlotType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public class ReplicaPhoenixCapeHandler {
  
    /**
     * Backups waiting for a respawn, keyed by player UUID. A second death with the cape before the
     * respawn replaces the earlier entry through put.
     */
    private static final Map<UUID, PlayerInventoryBackup> savedInventories = new HashMap<>();
    
    public static void initialize() {

        // The listener writes into newPlayer, the entity the player has after respawning, not into
        // the old one.
        ServerPlayerEvents.AFTER_RESPAWN.register(ReplicaPhoenixCapeHandler::onPlayerRespawn);

    }
    
    /**
     * Called by LivingEntityDropMixin at the head of the death drop, once death is certain. Every
     * path returns true; the cape snapshots the inventory so respawn can restore it.
     */
    public static boolean onPlayerDeath(net.minecraft.class_1309 entity, net.minecraft.class_1282 damageSource, float damageAmount) {

        if (entity instanceof net.minecraft.class_3222 player) {

            // Without the cape nothing is recorded and the method returns true with the inventory
            // untouched.
            if (!hasReplicaPhoenixCapeEquipped(player)) {

                return true; 

            }
            
            // Any exception is logged and swallowed, and the caller still gets true, the same
            // answer as on success.
            try {

                PlayerInventoryBackup backup = new PlayerInventoryBackup();

                backup.saveInventory(player);

                // The map holds this same object, so removeCapeFromBackup edits the stored backup
                // even though it runs after the put.
                savedInventories.put(player.method_5667(), backup);
                
                // Taking the cape out of the record is what uses it up. The live slots are cleared
                // next, so the cape is in neither the backup nor the inventory.
                removeCapeFromBackup(backup);

                // The backup takes the place of the drop, so the items do not also drop.
                player.method_31548().method_5448();
                // Accessory containers are emptied as well, because the backup also covers them.
                for (io.wispforest.accessories.api.AccessoriesContainer container : AccessoriesCapability.get(player).getContainers().values()) {
                    container.getAccessories().method_5448();
                }
                
            } catch (Exception e) {

                RandomAccessories.LOGGER.error("Error saving inventory with Replica Phoenix Cape", e);
                
            }
            
            return true;
        }
        
        return true;
    }
    
    private static void onPlayerRespawn(net.minecraft.class_3222 oldPlayer, net.minecraft.class_3222 newPlayer, boolean alive) {

        // The lookup relies on newPlayer having the same UUID under which onPlayerDeath stored the
        // backup.
        UUID playerId = newPlayer.method_5667();
        
        if (savedInventories.containsKey(playerId)) {

            try {

                // remove both fetches and discards the entry, so a backup is restored at most once
                // even if restoring throws.
                PlayerInventoryBackup backup = savedInventories.remove(playerId);

                backup.restoreInventory(newPlayer);

                net.minecraft.class_2561 message = net.minecraft.class_2561.method_43470(
                    "Your Replica Phoenix Cape was destroyed saving your items!"
                ).method_27695(new net.minecraft.class_124[]{net.minecraft.class_124.field_1067, net.minecraft.class_124.field_1061});
                
                newPlayer.method_7353(message, false);
                
            } catch (Exception e) {

                RandomAccessories.LOGGER.error("Error restoring inventory from Replica Phoenix Cape", e);

            }
        }
    }
    
    /**
     * Main and armor entries holding a cape are set to the empty stack constant. Accessory entries
     * holding one are deleted from their slot map instead.
     */
    private static void removeCapeFromBackup(PlayerInventoryBackup backup) {

        for (int i = 0; i < backup.main.size(); i++) {
            net.minecraft.class_1799 stack = backup.main.get(i);
            if (stack.method_7909() == ModItems.REPLICA_PHOENIX_CAPE) {
                backup.main.set(i, net.minecraft.class_1799.field_8037);
            }
        }
        

        for (int i = 0; i < backup.armor.size(); i++) {
            net.minecraft.class_1799 stack = backup.armor.get(i);
            if (stack.method_7909() == ModItems.REPLICA_PHOENIX_CAPE) {
                backup.armor.set(i, net.minecraft.class_1799.field_8037);
            }
        }

        for (Map.Entry<SlotType, Map<Integer, net.minecraft.class_1799>> entry : backup.accessories.entrySet()) {
            Map<Integer, net.minecraft.class_1799> slotMap = entry.getValue();
            // With the entry gone, restore does not write to that slot, so it stays as the death
            // clear left it.
            slotMap.entrySet().removeIf(slotEntry -> 
                slotEntry.getValue().method_7909() == ModItems.REPLICA_PHOENIX_CAPE
            );
        }
    }
    
    /**
     * A missing capability counts as not equipped. Otherwise one or more equipped capes in any
     * slot count.
     */
    private static boolean hasReplicaPhoenixCapeEquipped(net.minecraft.class_3222 player) {

        AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
        
        if (accessoriesCapability == null) {
            return false;
        }
        

        return accessoriesCapability.getEquipped(ModItems.REPLICA_PHOENIX_CAPE).size() > 0;
    }
    
    /**
     * Stacks from one player's slots: 36 main, 4 armor, 1 off-hand, and accessory stacks keyed by
     * slot type and then by slot index. Only non-empty accessory slots and slot types with at
     * least one such slot are recorded.
     */
    private static class PlayerInventoryBackup {

        public net.minecraft.class_2371<net.minecraft.class_1799> main = net.minecraft.class_2371.method_10213(36, net.minecraft.class_1799.field_8037);
        public net.minecraft.class_2371<net.minecraft.class_1799> armor = net.minecraft.class_2371.method_10213(4, net.minecraft.class_1799.field_8037);
        public net.minecraft.class_2371<net.minecraft.class_1799> offHand = net.minecraft.class_2371.method_10213(1, net.minecraft.class_1799.field_8037);
        public Map<SlotType, Map<Integer, net.minecraft.class_1799>> accessories = new HashMap<>();
        
        public void saveInventory(net.minecraft.class_1657 player) {

            net.minecraft.class_1661 inventory = player.method_31548();
            

            for (int i = 0; i < 36 && i < main.size(); i++) {
                main.set(i, inventory.method_5438(i).method_7972()); 
            }
            

            // Inventory slots 36 to 39 become armor indices 0 to 3, and slot 40 is the only
            // off-hand entry. restoreInventory writes them back to the same inventory indices.
            for (int i = 0; i < 4 && i < armor.size(); i++) {
                armor.set(i, inventory.method_5438(36 + i).method_7972());
            }
            

            offHand.set(0, inventory.method_5438(40).method_7972());

            // Without a capability only the vanilla slots are recorded.
            AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
            if (accessoriesCapability != null) {

                for (io.wispforest.accessories.api.AccessoriesContainer container : accessoriesCapability.getContainers().values()) {

                    io.wispforest.accessories.api.slot.SlotType slotType = container.slotType();
                    Map<Integer, net.minecraft.class_1799> slotMap = new HashMap<>();
                    
                    io.wispforest.accessories.impl.core.ExpandedContainer accessoriesInventory = container.getAccessories();

                    // Example: a container with stacks at indices 0 and 2 records keys 0 and 2. An
                    // all-empty container adds no key for its slot type.
                    for (int i = 0; i < accessoriesInventory.method_5439(); i++) {
                        net.minecraft.class_1799 stack = accessoriesInventory.method_5438(i);
                        if (!stack.method_7960()) {
                            slotMap.put(i, stack.method_7972());
                        }
                    }
                    
                    if (!slotMap.isEmpty()) {
                        accessories.put(slotType, slotMap);
                    }
                }
            }
        }

        /**
         * Every main, armor and off-hand slot is written, empty ones included, so anything the
         * respawned inventory held there is replaced. Accessory slots are written only where the
         * backup has an entry.
         */
        public void restoreInventory(net.minecraft.class_1657 player) {

            net.minecraft.class_1661 inventory = player.method_31548();
            

            for (int i = 0; i < main.size() && i < 36; i++) {
                inventory.method_5447(i, main.get(i).method_7972());
            }
            

            for (int i = 0; i < armor.size() && i < 4; i++) {
                inventory.method_5447(36 + i, armor.get(i).method_7972());
            }
            

            inventory.method_5447(40, offHand.get(0).method_7972());
            

            AccessoriesCapability accessoriesCapability = AccessoriesCapability.get(player);
            if (accessoriesCapability != null) {

                for (Map.Entry<SlotType, Map<Integer, net.minecraft.class_1799>> entry : accessories.entrySet()) {

                    SlotType slotType = entry.getKey();
                    Map<Integer, net.minecraft.class_1799> slotMap = entry.getValue();

                    // The slot type is looked up on the new player's capability. If that returns
                    // null, the saved stacks for the type are skipped.
                    io.wispforest.accessories.api.AccessoriesContainer container = accessoriesCapability.getContainer(slotType);

                    if (container != null) {

                        io.wispforest.accessories.impl.core.ExpandedContainer accessoriesInventory = container.getAccessories();

                        for (Map.Entry<Integer, net.minecraft.class_1799> slotEntry : slotMap.entrySet()) {
                            int slot = slotEntry.getKey();
                            net.minecraft.class_1799 stack = slotEntry.getValue();

                            // Indices at or past the container's current size are skipped. For
                            // example, saved index 2 is dropped if the container now has 2 slots.
                            if (slot < accessoriesInventory.method_5439()) {
                                accessoriesInventory.method_5447(slot, stack.method_7972());
                            }
                        }
                    }
                }
            }
            
            inventory.method_5431();
        }
    }
}
