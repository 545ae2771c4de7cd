/*
 * Checks the scuba helmet's air handling. Underwater it sets air from the share of its time budget
 * left, and out of water it refills air to 300. With infinite air it holds air at 300, and once
 * the budget is spent it sets air to 1 and then leaves it alone.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvivio.randomaccessories.item.ModItems;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ScubaHelmetTest extends GameTest {
    @Test
    void scubaHelmetSetsAirByTimeBudgetUnderwaterAndRefillsItOutOfWater() {
        class_3222 player = join(ModItems.SCUBA_HELMET);
        player.submerged = true;
        tick(20);
        assertEquals((int) (300 * (1 - 20 / 6000f)), player.air);
        player.air = 10;
        player.submerged = false;
        tick(20);
        assertEquals(300, player.air);
    }

    @Test
    void scubaHelmetInfiniteAirKeepsAirFullAndSpentBudgetStopsSettingAir() {
        config().scubaHelmet.infiniteAir = true;
        class_3222 player = join(ModItems.SCUBA_HELMET);
        player.submerged = true;
        player.air = 10;
        tick(20);
        assertEquals(300, player.air);
        config().scubaHelmet.infiniteAir = false;
        config().scubaHelmet.airDurationMinutes = 1;
        tick(1200);
        assertEquals(1, player.air);
        player.air = 250;
        tick(20);
        assertEquals(250, player.air);
    }
}
