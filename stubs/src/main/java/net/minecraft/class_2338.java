// Stand-in for Minecraft 1.21.5's class_2338 (BlockPos).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }
}
