// Stand-in for Minecraft 1.21.5's class_2561 (Text).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    /** Host side: the text as shown, translation keys resolved from the en_us.json files on the class path. */
    String getString();
}
