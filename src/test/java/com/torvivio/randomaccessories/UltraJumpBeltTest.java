/*
 * Drives the ultra jump belt from the client player and checks landings on the server. A second
 * jump press in mid-air sets upward speed to 0.9 and keeps horizontal motion, but only after a
 * fresh press, a wait, and with food above 6. Holding jump beside a block lifts the player at 0.42
 * and adds exhaustion. A double jump softens the next landing until its record is cleaned up after
 * 30 seconds. The waits are real time, so the tests sleep rather than tick.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvivio.randomaccessories.item.ModItems;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class UltraJumpBeltTest extends GameTest {
    /** Jumps from y 70 on the ground, holds it a tick in the air, then presses again at y 74 moving (0.3, vy, 0.1). */
    static class_243 doubleJump(double vy, boolean release, long waitMs) throws InterruptedException {
        class_746 player = client.field_1724;
        class_304 jump = client.field_1690.field_1903;
        player.pos = new class_243(0, 70, 0);
        player.onGround = true;
        press(jump, true);
        player.onGround = false;
        press(jump, true);
        // With release false the key stays down, so the later press is not a fresh one and must be
        // refused.
        press(jump, !release);
        Thread.sleep(waitMs);
        player.pos = new class_243(0, 74, 0);
        player.method_18800(0.3, vy, 0.1);
        press(jump, true);
        return player.method_18798();
    }

    @Test
    void doubleJumpSetsVerticalVelocityAndServerReducesLandingToDropFromLowerJumpHeight() throws Exception {
        // Each row holds a starting vertical speed, a landing y and the expected health. Both
        // speeds end at 0.9, so the jump sets the speed rather than adding to it. Landing at y 65
        // must cost 2 health and at y 68 none, though both report a fall of 12.
        for (double[] fall : new double[][] {{-0.2, 65, 18}, {-2.0, 68, 20}}) {
            class_3222 player = join(ModItems.ULTRA_JUMP_BELT);
            class_243 velocity = doubleJump(fall[0], true, 250);
            assertEquals(0.3, velocity.field_1352);
            assertEquals(0.9, velocity.field_1351, 1e-9);
            assertEquals(0.1, velocity.field_1350);
            tick(1);
            player.pos = new class_243(0, fall[1], 0);
            player.field_6017 = 12;
            player.move(0, true);
            assertEquals(fall[2], player.method_6032());
        }
    }

    @Test
    void doubleJumpIsRefusedWithoutFreshPressBeforeDelayAndAtFoodSixOrLess() throws Exception {
        join(ModItems.ULTRA_JUMP_BELT);
        assertEquals(-0.2, doubleJump(-0.2, false, 250).field_1351);
        assertEquals(-0.2, doubleJump(-0.2, true, 0).field_1351);
        client.field_1724.method_7344().foodLevel = 6;
        assertEquals(-0.2, doubleJump(-0.2, true, 250).field_1351);
    }

    @Test
    void holdingJumpBesideLedgeLiftsPlayerKeepsHorizontalMotionAndAddsExhaustion() {
        join(ModItems.ULTRA_JUMP_BELT);
        class_746 player = client.field_1724;
        player.onGround = true;
        tick(1);
        player.onGround = false;
        player.pos = new class_243(0.5, 70, 0.5);
        player.method_18800(0.3, -0.5, 0.1);
        press(client.field_1690.field_1903, true);
        // Without a block beside the player, the press changes nothing.
        assertEquals(-0.5, player.method_18798().field_1351);
        client.field_1687.setBlock(new class_2338(1, 70, 0), class_2246.field_10340);
        press(client.field_1690.field_1903, true);
        assertEquals(0.3, player.method_18798().field_1352);
        assertEquals(0.42, player.method_18798().field_1351, 1e-6);
        assertEquals(0.1, player.method_18798().field_1350);
        assertEquals(800, player.method_7344().exhaustion);
    }

    @Test
    void doubleJumpRecordOlderThanThirtySecondsIsCleanedUpAndNoLongerReducesLanding() throws Exception {
        class_3222 player = join(ModItems.ULTRA_JUMP_BELT);
        doubleJump(-0.2, true, 250);
        tick(1);
        Thread.sleep(30_100);
        tick(100);
        player.pos = new class_243(0, 65, 0);
        player.field_6017 = 12;
        player.move(0, true);
        // This is the same landing as the first test's y 65 row, which expects 18; 11 shows the
        // full fall counts once the record is gone.
        assertEquals(11, player.method_6032());
    }
}
