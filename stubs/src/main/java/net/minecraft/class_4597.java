// Stand-in for Minecraft 1.21.5's class_4597 (VertexConsumerProvider).
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
