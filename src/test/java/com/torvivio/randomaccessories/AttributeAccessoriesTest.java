/*
 * Tests the two attribute accessories. Builders Gloves add the configured reach bonus to block
 * reach, and Mercury Anklets add a share of base movement speed. Each bonus goes away when the
 * item is removed or the accessory is disabled; for the gloves it also goes away in creative mode.
 * It comes back once that condition clears. Each check follows a few ticks so that the per-tick
 * update has run.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvivio.randomaccessories.item.ModItems;

import java.util.UUID;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class AttributeAccessoriesTest extends GameTest {
    @Test
    void buildersGlovesAddReachBonusWhileWornAndDropItOnUnequipCreativeCheckOrDisable() {
        class_3222 player = join(ModItems.BUILDERS_GLOVES);
        class_1324 reach = player.method_5996(class_5134.field_47758);
        tick(5);
        // 4.5 base reach plus the default 2.0 bonus.
        assertEquals(6.5, reach.getValue());
        player.accessories.unequip(ModItems.BUILDERS_GLOVES);
        tick(5);
        assertEquals(4.5, reach.getValue());
        player.accessories.equip(new class_1799(ModItems.BUILDERS_GLOVES));
        tick(5);
        assertEquals(6.5, reach.getValue());
        player.creative = true;
        tick(5);
        assertEquals(4.5, reach.getValue());
        player.creative = false;
        tick(5);
        assertEquals(6.5, reach.getValue());
        config().buildersGloves.enabled = false;
        tick(5);
        assertEquals(4.5, reach.getValue());
    }

    @Test
    void mercuryAnkletsAddTwentyPercentOfBaseSpeedWhileWornAndDropItOnUnequipOrDisable() {
        class_3222 player = join(ModItems.MERCURY_ANKLETS);
        class_1324 speed = player.method_5996(class_5134.field_23719);
        tick(20);
        // 0.1 base plus 20% of it gives 0.12, compared with a tolerance because the sum is
        // floating point.
        assertEquals(0.12, speed.getValue(), 1e-9);
        player.accessories.unequip(ModItems.MERCURY_ANKLETS);
        tick(20);
        assertEquals(0.1, speed.getValue(), 1e-9);
        player.accessories.equip(new class_1799(ModItems.MERCURY_ANKLETS));
        tick(20);
        assertEquals(0.12, speed.getValue(), 1e-9);
        config().mercuryAnklets.enabled = false;
        tick(20);
        assertEquals(0.1, speed.getValue(), 1e-9);
    }

    @Test
    void buildersGlovesReachSavedWithThePlayerIsDroppedOnceTakenOff() {
        class_3222 player = join(ModItems.BUILDERS_GLOVES);
        class_1324 reach = player.method_5996(class_5134.field_47758);
        // A modifier with the gloves' own id is already on the attribute, as if it had been saved
        // with the player. Taking the gloves off must still remove it, leaving the base 4.5.
        reach.method_26837(new class_1322(class_2960.method_60655("randomaccessories", "builders_gloves_reach"), 2.0,
                class_1322.class_1323.field_6328));
        tick(5);
        player.accessories.unequip(ModItems.BUILDERS_GLOVES);
        tick(5);
        assertEquals(4.5, reach.getValue());
    }

    @Test
    void rejoiningWearerGetsReachAndSpeedBonusAgain() {
        UUID id = UUID.randomUUID();
        // The same UUID is used on both visits, so any per-player record left over from the first
        // visit would show on the second.
        for (int visit = 0; visit < 2; visit++) {
            class_3222 player = server.join(id);
            player.accessories.equip(new class_1799(ModItems.BUILDERS_GLOVES));
            player.accessories.equip(new class_1799(ModItems.MERCURY_ANKLETS));
            tick(20);
            assertEquals(6.5, player.method_5996(class_5134.field_47758).getValue(), "visit " + visit);
            assertEquals(0.12, player.method_5996(class_5134.field_23719).getValue(), 1e-9, "visit " + visit);
            server.disconnect(player);
        }
    }
}
