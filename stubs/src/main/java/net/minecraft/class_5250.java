// Stand-in for Minecraft 1.21.5's class_5250 (MutableText): literal or translatable content plus formatting.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    /**
     * Each formatting call is appended to a plain list here, where Minecraft merges formattings
     * into a Style.
     */
    public final List<class_124> formatting = new ArrayList<>();
    private final String content;
    private final boolean translatable;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        formatting.addAll(List.of(formattings));
        return this;
    }

    @Override
    public String getString() {
        // Only en_us files are read, whatever language is selected, unlike Minecraft, which
        // resolves through the current language.
        return translatable ? language().getOrDefault(content, content) : content;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String name : FabricLoaderImpl.resources("assets")) {
                if (name.matches("assets/[^/]+/lang/en_us\\.json")) {
                    for (JsonObject lang : FabricLoaderImpl.readJson(name)) {
                        for (Map.Entry<String, JsonElement> entry : lang.entrySet()) {
                            language.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        }
        return language;
    }
}
