// Stand-in for the Accessories API's AccessoriesRendererRegistry: remembers the items drawn with no renderer.
package io.wispforest.accessories.api.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1792;

public class AccessoriesRendererRegistry {
    public static final Set<class_1792> NO_RENDERER = new HashSet<>();

    public static void registerNoRenderer(class_1792 item) {
        NO_RENDERER.add(item);
    }
}
