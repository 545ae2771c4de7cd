// Stand-in for Minecraft 1.21.5's class_1792 (Item) with its Settings; as in 1.21.2+, the settings must carry the
// item's registry key.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    public final class_5321<class_1792> key;
    public final int maxCount;

    public class_1792(class_1793 settings) {
        this.key = Objects.requireNonNull(settings.key, "Item id not set");
        this.maxCount = settings.maxCount;
    }

    @Deprecated
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    @Override
    public class_1792 asItem() { return this; }

    @Override
    public String toString() { return key.value().toString(); }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
    }

    public interface class_9635 {
    }
}
