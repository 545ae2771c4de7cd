// Stand-in for Minecraft 1.21.5's class_1921 (RenderLayer): named layers only.
package net.minecraft;

public abstract class class_1921 {
    private static final class_1921 DEBUG_QUADS = new class_1921("debug_quads") { };
    private final String name;

    protected class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_49042() { return DEBUG_QUADS; }

    @Override
    public String toString() { return name; }
}
