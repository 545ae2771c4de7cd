// Stand-in for the Accessories API's SlotType.
package io.wispforest.accessories.api.slot;

public interface SlotType {
    String name();
}
