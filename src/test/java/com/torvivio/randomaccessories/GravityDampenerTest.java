/*
 * Tests how the Gravity Dampener changes landing damage.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvivio.randomaccessories.item.ModItems;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class GravityDampenerTest extends GameTest {
    @Test
    void landingTakesNoDamageUpToThresholdAndHalvedFallNeverBelowThreshold() {
        config().gravityDampener.protectionThreshold = 6;
        class_3222 player = join(ModItems.GRAVITY_DAMPENER);
        // With a threshold of 6, each pair is fall distance and health after landing from 20: 6
        // costs nothing, 20 leaves 13, and 8 leaves 17.
        for (double[] fall : new double[][] {{6, 20}, {20, 13}, {8, 17}}) {
            player.method_6033(20);
            player.field_6017 = fall[0];
            player.move(0, true);
            assertEquals(fall[1], player.method_6032());
        }
    }

    @Test
    void fallStaysInTheAirAndTakesFullDamageWhenDisabled() {
        class_3222 player = join(ModItems.GRAVITY_DAMPENER);
        player.move(-20, false);
        tick(1);
        // Moving down 20 without landing keeps the full 20 as fall distance.
        assertEquals(20, player.field_6017);
        config().gravityDampener.enabled = false;
        player.move(0, true);
        // Disabled, the landing takes full damage, so 20 becomes 3.
        assertEquals(3, player.method_6032());
    }
}
