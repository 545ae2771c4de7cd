/*
 * Custom item whose sole override adds the ring_of_vulcanis tooltip: two translated lines with
 * distinct formatting constants are sent to the consumer ahead of the parent's output.
 */
package com.torvivio.randomaccessories.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class RingOfVulcanisItem extends class_1792 {
    public RingOfVulcanisItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // A null consumer means nothing is emitted here, yet the parent method is still invoked.
        if (textConsumer != null) {
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.ring_of_vulcanis.tooltip")
                .method_27692(class_124.field_1061));
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.ring_of_vulcanis.tooltip2")
                .method_27692(class_124.field_1080));
        }
        // Keeping this call last preserves the order, with custom lines first.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}
