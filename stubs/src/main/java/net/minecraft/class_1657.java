// Stand-in for Minecraft 1.21.5's class_1657 (PlayerEntity): inventory, hunger, messages, accessories, and the
// death drops of inventory and accessories.
package net.minecraft;

import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.impl.AccessoriesCapabilityImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    public final AccessoriesCapabilityImpl accessories;
    public final List<class_2561> messages = new ArrayList<>();
    public boolean creative;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();

    protected class_1657(class_1937 world, UUID uuid, AccessoriesCapabilityImpl accessories) {
        super(world);
        this.uuid = uuid;
        this.accessories = accessories;
        attributes.put(class_5134.field_23719, new class_1324(0.1));
        attributes.put(class_5134.field_47758, new class_1324(4.5));
    }

    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hunger; }
    /**
     * Exhaustion always accumulates here, while the game skips invulnerable players and the client
     * side and caps the total at 40.
     */
    public void method_7322(float exhaustion) { hunger.exhaustion += exhaustion; }
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
    public boolean method_68878() { return creative; }

    /**
     * These drops ignore the keepInventory rule and curse of vanishing, both of which the game
     * applies before dropping.
     */
    @Override
    protected void method_16078(class_3218 world) {
        dropAll(inventory);
        for (AccessoriesContainer container : accessories.getContainers().values()) {
            dropAll(container.getAccessories());
        }
    }

    private void dropAll(class_1263 items) {
        for (int i = 0; i < items.method_5439(); i++) {
            class_1799 stack = items.method_5438(i);
            if (!stack.method_7960()) {
                world.spawnEntity(new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, stack));
                items.method_5447(i, class_1799.field_8037);
            }
        }
    }
}
