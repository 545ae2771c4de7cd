// Stand-in for Minecraft 1.21.5's class_265 (VoxelShape): only empty or full.
package net.minecraft;

public abstract class class_265 {
    public static final class_265 EMPTY = of(true);
    public static final class_265 FULL = of(false);

    public abstract boolean method_1110();

    private static class_265 of(boolean empty) {
        return new class_265() {
            @Override
            public boolean method_1110() { return empty; }
        };
    }
}
