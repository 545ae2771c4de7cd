/*
 * Custom item whose sole override is tooltip building: it sends the ultra_jump_belt tooltip and
 * tooltip2 translation keys, as two formatted lines, to the consumer ahead of the parent's lines.
 */
package com.torvivio.randomaccessories.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class UltraJumpBeltItem extends class_1792 {
    public UltraJumpBeltItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // When the consumer is null neither line is sent, but super is still called.
        if (textConsumer != null) {
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.ultra_jump_belt.tooltip")
                .method_27692(class_124.field_1075));
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.ultra_jump_belt.tooltip2")
                .method_27692(class_124.field_1080));
        }
        // The order matters here, since custom lines come before inherited ones.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}
