/*
 * Tests Burst Boots dashing on the client. A dash is triggered by double-tapping a movement key,
 * or by the burst keybind with a movement key held when keybinds are on. It sets the velocity to
 * 1.5 along the chosen direction with a 0.2 lift, adds 0.1 exhaustion and starts an afterimage
 * trail. The cooldown, food of six or less, and being airborne with air dash off each refuse a
 * dash.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvivio.randomaccessories.client.AfterimageManager;
import com.torvivio.randomaccessories.item.ModItems;
import com.torvivio.randomaccessories.network.AfterimageNetworking.AfterimagePayload;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class BurstBootsTest extends GameTest {
    static class_746 groundedWearer() {
        join(ModItems.BURST_BOOTS);
        // Grounded, so the air-dash setting plays no part unless a test lifts the player.
        client.field_1724.onGround = true;
        return client.field_1724;
    }

    static void doubleTap(class_304 key, long pauseMs) throws InterruptedException {
        // Press, release, press, release, with pauseMs before each step. Each press helper runs a
        // client tick, so the handler sees every edge.
        for (boolean pressed : new boolean[] {true, false, true, false}) {
            Thread.sleep(pauseMs);
            press(key, pressed);
        }
    }

    static void assertVelocity(double x, double y, double z) {
        class_243 velocity = client.field_1724.method_18798();
        assertEquals(x, velocity.field_1352, 1e-6);
        assertEquals(y, velocity.field_1351, 1e-6);
        assertEquals(z, velocity.field_1350, 1e-6);
    }

    @Test
    void doubleTapDashesByFacingAddsExhaustionAndSendsAfterimageTrail() throws InterruptedException {
        class_746 player = groundedWearer();
        player.yaw = 90;
        config().burstBoots.cooldownSeconds = 0;
        doubleTap(client.field_1690.field_1894, 100);
        // With yaw 90 the forward dash gives -1.5 on x, no z, and a 0.2 upward lift.
        assertVelocity(-1.5, 0.2, 0);
        assertEquals(0.1f, player.method_7344().exhaustion);
        assertEquals(player.method_5667(), AfterimageManager.getActiveAfterimages().get(0).playerId);

        // Moving to (-2, 0, 0) and then ticking makes the trail send one payload from the new
        // position, still with yaw 90.
        player.pos = new class_243(-2, 0, 0);
        Thread.sleep(50);
        tick(2);
        assertEquals(List.of(new AfterimagePayload(player.method_5667(), -2, 0, 0, -2, 0, 0, 90, 0, 1)),
                client.connection.receivedPayloads);
    }

    @Test
    void burstKeyDashesTowardHeldMovementKeyWhenKeybindsAreUsed() {
        groundedWearer();
        config().burstBoots.useKeybinds = true;
        config().burstBoots.cooldownSeconds = 0;
        // The held movement key picks the direction; with the default yaw it gives +1.5 on x.
        press(client.field_1690.field_1913, true);
        press(client.field_1690.allKeys.stream()
                .filter(key -> key.translationKey.equals("key.randomaccessories.burst")).findFirst().orElseThrow(), true);
        assertVelocity(1.5, 0.2, 0);
    }

    @Test
    void burstIsRefusedWithinCooldownAtFoodSixOrLessAndInAirWithoutAirDash() throws InterruptedException {
        class_746 player = groundedWearer();
        config().burstBoots.cooldownSeconds = 0;
        doubleTap(client.field_1690.field_1849, 2);
        config().burstBoots.cooldownSeconds = 2;
        // This dash repeats the same direction, so velocity alone cannot tell whether it went
        // through. The single 0.1 of exhaustion at the end shows that only the first one did.
        doubleTap(client.field_1690.field_1849, 2);
        assertVelocity(-1.5, 0.2, 0);

        config().burstBoots.cooldownSeconds = 0;
        // Food at exactly 6 is refused.
        player.method_7344().foodLevel = 6;
        doubleTap(client.field_1690.field_1881, 2);
        player.method_7344().foodLevel = 20;
        player.onGround = false;
        config().burstBoots.enableAirDash = false;
        doubleTap(client.field_1690.field_1913, 2);
        assertVelocity(-1.5, 0.2, 0);
        // Still 0.1, so none of the three refused attempts added exhaustion.
        assertEquals(0.1f, player.method_7344().exhaustion);
    }
}
