// Stand-in for the Accessories API's AccessoriesContainer: one slot type's stacks.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotType;
import io.wispforest.accessories.impl.core.ExpandedContainer;

public interface AccessoriesContainer {
    SlotType slotType();

    ExpandedContainer getAccessories();
}
