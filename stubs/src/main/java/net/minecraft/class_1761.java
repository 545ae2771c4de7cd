// Stand-in for Minecraft 1.21.5's class_1761 (ItemGroup) with its Builder, EntryCollector, DisplayContext and Entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    public final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    /** Host side: the icon stack, built by the supplier. */
    public class_1799 getIcon() { return icon.get(); }

    /** Host side: the stacks the entry collector adds, in order. */
    public List<class_1799> getEntries() {
        List<class_1799> entries = new ArrayList<>();
        entryCollector.accept(new class_8128(), entries::add);
        return entries;
    }

    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private class_7914 entryCollector;

        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 entryCollector) { this.entryCollector = entryCollector; return this; }
        /**
         * Fields left unset stay null here, so getIcon or getEntries would throw, while the game's
         * builder starts from empty text, an empty icon and no entries.
         */
        public class_1761 method_47324() { return new class_1761(displayName, icon, entryCollector); }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    public record class_8128() {
    }

    public interface class_7704 {
        void add(class_1799 stack);

        default void method_45421(class_1935 item) {
            add(new class_1799(item));
        }
    }
}
