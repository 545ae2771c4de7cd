// Stand-in for the Accessories API's AccessoriesCapability: players have one, other entities none.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotEntryReference;
import io.wispforest.accessories.api.slot.SlotType;
import io.wispforest.accessories.impl.core.ExpandedContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface AccessoriesCapability {
    static AccessoriesCapability get(class_1309 entity) {
        return entity instanceof class_1657 player ? player.accessories : null;
    }

    Map<String, AccessoriesContainer> getContainers();

    default AccessoriesContainer getContainer(SlotType slotType) {
        return getContainers().get(slotType.name());
    }

    default List<SlotEntryReference> getEquipped(class_1792 item) {
        List<SlotEntryReference> equipped = new ArrayList<>();
        for (AccessoriesContainer container : getContainers().values()) {
            ExpandedContainer stacks = container.getAccessories();
            for (int i = 0; i < stacks.method_5439(); i++) {
                class_1799 stack = stacks.method_5438(i);
                if (!stack.method_7960() && stack.method_7909() == item) {
                    equipped.add(new SlotEntryReference(stack));
                }
            }
        }
        return equipped;
    }

    default boolean isEquipped(class_1792 item) {
        return !getEquipped(item).isEmpty();
    }
}
