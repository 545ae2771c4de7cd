// Stand-in for Minecraft 1.21.5's class_7833 (RotationAxis).
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
