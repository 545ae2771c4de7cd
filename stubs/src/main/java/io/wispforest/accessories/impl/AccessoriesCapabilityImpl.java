// Stand-in for the Accessories implementation's capability: one container of one slot per slot type named by a
// data/accessories/tags/item/<slot>.json file on the class path; a slot takes the items its tag lists.
package io.wispforest.accessories.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.api.slot.SlotType;
import io.wispforest.accessories.impl.core.ExpandedContainer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class AccessoriesCapabilityImpl implements AccessoriesCapability {
    private static final String TAGS = "data/accessories/tags/item";
    private static Map<SlotType, Set<String>> slots;
    private final Map<String, AccessoriesContainer> containers = new LinkedHashMap<>();

    public AccessoriesCapabilityImpl() {
        for (SlotType slotType : slots().keySet()) {
            // Each slot type gets a single-slot container here, whereas Accessories sizes a slot
            // type's container from that slot's configured amount.
            ExpandedContainer stacks = new ExpandedContainer(1);
            containers.put(slotType.name(), new AccessoriesContainer() {
                @Override
                public SlotType slotType() { return slotType; }

                @Override
                public ExpandedContainer getAccessories() { return stacks; }
            });
        }
    }

    private static synchronized Map<SlotType, Set<String>> slots() {
        if (slots == null) {
            slots = new LinkedHashMap<>();
            for (String file : FabricLoaderImpl.resources(TAGS)) {
                String name = file.substring(TAGS.length() + 1, file.length() - ".json".length());
                Set<String> items = slots.computeIfAbsent(new Slot(name), slot -> new HashSet<>());
                for (JsonObject tag : FabricLoaderImpl.readJson(file)) {
                    for (JsonElement value : tag.getAsJsonArray("values")) {
                        items.add(value.getAsString());
                    }
                }
            }
        }
        return slots;
    }

    @Override
    public Map<String, AccessoriesContainer> getContainers() { return containers; }

    /** Host side: puts the stack into the first free slot whose tag lists the item; false when none does. */
    public boolean equip(class_1799 stack) {
        for (AccessoriesContainer container : containers.values()) {
            ExpandedContainer stacks = container.getAccessories();
            if (slots.get(container.slotType()).contains(stack.method_7909().toString()) && stacks.method_5438(0).method_7960()) {
                stacks.method_5447(0, stack);
                return true;
            }
        }
        return false;
    }

    /** Host side: empties every slot holding the item. */
    public void unequip(class_1792 item) {
        for (AccessoriesContainer container : containers.values()) {
            if (container.getAccessories().method_5438(0).method_7909() == item) {
                container.getAccessories().method_5447(0, class_1799.field_8037);
            }
        }
    }

    private record Slot(String name) implements SlotType {
    }
}
