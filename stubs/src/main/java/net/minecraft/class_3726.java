// Stand-in for Minecraft 1.21.5's class_3726 (ShapeContext).
package net.minecraft;

public interface class_3726 {
    /**
     * Ignores the entity; Minecraft builds the context from its state.
     */
    static class_3726 method_16195(class_1297 entity) {
        return new class_3726() { };
    }
}
