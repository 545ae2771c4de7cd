// Stand-in for Minecraft 1.21.5's class_1324 (EntityAttributeInstance): modifiers by id and the game's value formula.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double base) {
        this.base = base;
    }

    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }
    /**
     * Both adds behave alike here, while the game keeps persistent modifiers apart from temporary
     * ones so that only persistent ones are saved.
     */
    public void method_26835(class_1322 modifier) { add(modifier); }
    public void method_26837(class_1322 modifier) { add(modifier); }

    private void add(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** Host side: (base + ADD_VALUE) x (1 + ADD_MULTIPLIED_BASE) x product of (1 + ADD_MULTIPLIED_TOTAL). */
    public double getValue() {
        double added = base, multipliedBase = 1, total = 1;
        for (class_1322 modifier : modifiers.values()) {
            switch (modifier.operation()) {
                case field_6328 -> added += modifier.value();
                case field_6330 -> multipliedBase += modifier.value();
                case field_6331 -> total *= 1 + modifier.value();
            }
        }
        // No clamp follows here, unlike the game, which clamps the computed value to the
        // attribute's range.
        return added * multipliedBase * total;
    }
}
