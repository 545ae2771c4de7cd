// Stand-in for Minecraft 1.21.5's class_10599 (UniquelyIdentifiable).
package net.minecraft;

import java.util.UUID;

public interface class_10599 {
    UUID method_5667();

    boolean method_31481();
}
