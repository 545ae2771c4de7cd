// Stand-in for Minecraft 1.21.5's class_2680 (BlockState): its block, and a full or empty collision shape.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() { return block; }

    public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
        return block.solid ? class_265.FULL : class_265.EMPTY;
    }
}
