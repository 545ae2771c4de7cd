// Stand-in for Minecraft 1.21.5's class_1799 (ItemStack): an item and a count.
package net.minecraft;

public final class class_1799 {
    /**
     * Its item is null, so method_7909 returns null here where the game returns air for any empty
     * stack.
     */
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private final int count;

    public class_1799(class_1935 item) {
        this(item.asItem(), 1);
    }

    private class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); }

    @Override
    public String toString() { return method_7960() ? "empty" : count + " " + item; }
}
