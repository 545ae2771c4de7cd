/*
 * Defines the aegis charm's item type, whose only custom behaviour is adding two translatable
 * tooltip lines; ModItems builds it with single-stack settings and registers one instance.
 */
package com.torvivio.randomaccessories.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class AegisCharmItem extends class_1792 {
    public AegisCharmItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // With no consumer there is nowhere to put the lines, so they are skipped while the
        // superclass call below still runs.
        if (textConsumer != null) {
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.aegis_charm.tooltip").method_27692(class_124.field_1054));
            textConsumer.accept(class_2561.method_43471("item.randomaccessories.aegis_charm.tooltip2").method_27692(class_124.field_1080));
        }
        // Runs after the custom lines, so they appear first in the tooltip.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}
