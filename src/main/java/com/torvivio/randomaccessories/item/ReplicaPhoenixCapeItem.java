/*
 * Custom item that changes only its tooltip, pushing the two replica_phoenix_cape translation-key
 * lines, styled with two different formatting constants, into the supplied consumer.
 */
package com.torvivio.randomaccessories.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class ReplicaPhoenixCapeItem extends class_1792 {
    public ReplicaPhoenixCapeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Skips the custom lines when no consumer is given, while the parent call below still
        // runs.
        if (textConsumer != null) {
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.replica_phoenix_cape.tooltip")
                .method_27692(class_124.field_1065));
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.replica_phoenix_cape.tooltip2")
                .method_27692(class_124.field_1061));
        }
        // Called after the custom lines, so any parent output is appended beneath them.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}
