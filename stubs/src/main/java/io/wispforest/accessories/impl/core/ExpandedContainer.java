// Stand-in for the Accessories implementation's ExpandedContainer.
package io.wispforest.accessories.impl.core;

import net.minecraft.class_1277;

public class ExpandedContainer extends class_1277 {
    public ExpandedContainer(int size) {
        super(size);
    }
}
