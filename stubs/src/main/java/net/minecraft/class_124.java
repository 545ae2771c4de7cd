// Stand-in for Minecraft 1.21.5's class_124 (Formatting): the constants the mod names.
package net.minecraft;

public enum class_124 {
    field_1054("yellow"), field_1060("green"), field_1061("red"), field_1065("gold"), field_1067("bold"),
    field_1075("aqua"), field_1076("light_purple"), field_1078("blue"), field_1080("gray");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
