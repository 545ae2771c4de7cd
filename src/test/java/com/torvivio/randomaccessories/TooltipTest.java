/*
 * For each id in LoadTest.IDS, checks the leading colour of each tooltip line, that no line is
 * left as a raw translation key and that the item's name key resolves. It also checks the item
 * group's name.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static net.minecraft.class_124.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class TooltipTest extends GameTest {
    // Colours of each item's lines, in LoadTest.IDS order
    static final List<List<class_124>> COLOURS = List.of(List.of(field_1054, field_1080), List.of(field_1054, field_1080),
            List.of(field_1075, field_1080), List.of(field_1075), List.of(field_1065), List.of(field_1054), List.of(field_1076),
            List.of(field_1054), List.of(field_1075, field_1080), List.of(field_1065, field_1061), List.of(field_1061, field_1080),
            List.of(field_1078), List.of(field_1060), List.of(field_1075, field_1080), List.of(field_1078));

    @Test
    void everyItemAddsItsColouredLinesAndItsNameAndLinesResolveToEnglish() {
        // COLOURS is matched by index, so it needs one entry per id in the same order; an id past
        // its 15 entries makes COLOURS.get throw.
        for (int i = 0; i < LoadTest.IDS.size(); i++) {
            String key = "item.randomaccessories." + LoadTest.IDS.get(i);
            class_1792 item = class_7923.field_41178.get(class_2960.method_60655("randomaccessories", LoadTest.IDS.get(i)));
            List<class_2561> lines = new ArrayList<>();
            // Lines are collected through lines::add; only the stack is a real argument, and the
            // remaining ones are null.
            item.method_67187(new class_1799(item), null, null, lines::add, null);

            // Only the first formatting of each line is compared, and the cast assumes every line
            // is a class_5250.
            assertEquals(COLOURS.get(i), lines.stream().map(line -> ((class_5250) line).formatting.get(0)).toList(), key);
            for (class_2561 text : lines) {
                assertFalse(text.getString().startsWith("item.randomaccessories."), text.getString());
            }
            assertFalse(class_2561.method_43471(key).getString().startsWith("item."), key);
        }
        assertEquals("Random Accessories", class_2561.method_43471("itemgroup.randomaccessories.random_accessories").getString());
    }
}
