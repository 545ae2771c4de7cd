package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvivio.randomaccessories.item.ModItems;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class GravityDampenerTest extends GameTest {
    @Test
    void landingZeroesFallUpToThresholdAndHalvesLongerFallNeverBelowThreshold() {
        class_3222 player = join(ModItems.GRAVITY_DAMPENER);
        player.onGround = true;
        for (double[] fall : new double[][] {{3, 0}, {20, 10}, {4, 3}}) {
            player.field_6017 = fall[0];
            tick(1);
            assertEquals(fall[1], player.field_6017, 1e-6);
        }
    }

    @Test
    void fallStaysInTheAirAndWhenDisabled() {
        class_3222 player = join(ModItems.GRAVITY_DAMPENER);
        player.field_6017 = 20;
        tick(1);
        assertEquals(20, player.field_6017);
        config().gravityDampener.enabled = false;
        player.onGround = true;
        tick(1);
        assertEquals(20, player.field_6017);
    }
}
