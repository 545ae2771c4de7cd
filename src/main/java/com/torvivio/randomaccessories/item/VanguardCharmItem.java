/*
 * Custom item that overrides only tooltip building to add one translated, formatted vanguard_charm
 * line before the parent's output.
 */
package com.torvivio.randomaccessories.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class VanguardCharmItem extends class_1792 {
    public VanguardCharmItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // With a null consumer the custom line is skipped, so accept is never called on null.
        if (textConsumer != null) {
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.vanguard_charm.tooltip")
                .method_27692(class_124.field_1078));
        }
        // Parent output always follows, whether or not the line was added.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}
