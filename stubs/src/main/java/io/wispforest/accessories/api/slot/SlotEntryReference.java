// Stand-in for the Accessories API's SlotEntryReference: an equipped stack.
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1799;

public record SlotEntryReference(class_1799 stack) {
}
