/*
 * Tests the four damage-reducing accessories through player.damage, with health starting at 20. A
 * false result means the accessory cancelled the hit and took its reduced amount from health
 * itself. A true result means the hit went through in full. The tests also check that a reduced
 * hit that kills still goes through the game's death path, that disabled accessories let full
 * damage through, and that the first cancelling listener stops the later ones.
 */
package com.torvivio.randomaccessories;

import static com.torvivio.randomaccessories.item.ModItems.*;
import static net.minecraft.class_1282.of;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class DamageTest extends GameTest {
    @Test
    void aegisCharmCancelsAnyHitAndTakesThreeQuartersOfItFromHealth() {
        class_3222 player = join(AEGIS_CHARM);
        assertFalse(player.damage(of("generic"), 8));
        // 8 × 0.75 = 6 taken, so 20 becomes 14.
        assertEquals(14, player.method_6032());
    }

    @Test
    void ringOfVulcanisTurnsFireIntoTwoHealthAtMostOncePerSecondAndLeavesOtherDamage() throws InterruptedException {
        class_3222 player = join(RING_OF_VULCANIS);
        assertFalse(player.damage(of("lava"), 10));
        assertFalse(player.damage(of("lava"), 10));
        // Two lava hits within a second cost 2 in total: the second is cancelled at no cost.
        assertEquals(18, player.method_6032());
        assertTrue(player.damage(of("generic"), 3));
        assertEquals(15, player.method_6032());
        // Just over a second later the next fire hit costs 2 again, so 15 becomes 13.
        Thread.sleep(1001);
        assertFalse(player.damage(of("lava"), 10));
        assertEquals(13, player.method_6032());
    }

    @Test
    void sentinelCharmTakesAQuarterOffProjectileHitsOnly() {
        class_3222 player = join(SENTINEL_CHARM);
        assertFalse(player.damage(of("arrow"), 8));
        assertEquals(14, player.method_6032());
        assertTrue(player.damage(of("player_attack"), 8));
        assertEquals(6, player.method_6032());
    }

    @Test
    void vanguardCharmTakesFortyPercentOffUntaggedMeleeHitsOnly() {
        class_3222 player = join(VANGUARD_CHARM);
        assertFalse(player.damage(of("player_attack"), 10));
        assertFalse(player.damage(of("mob_attack"), 10));
        // Two 10-damage hits lose 6 each, so 20 becomes 8.
        assertEquals(8, player.method_6032());
        // Seven 1-point hits of other types each pass in full, so 8 becomes 1.
        for (String id : List.of("arrow", "fall", "drown", "in_fire", "explosion", "lightning_bolt", "magic")) {
            assertTrue(player.damage(of(id), 1), id);
        }
        assertEquals(1, player.method_6032());
    }

    @Test
    void reducedHitsThatKillGoThroughTheGamesDeathPath() {
        Map.of(AEGIS_CHARM, "generic", RING_OF_VULCANIS, "lava", SENTINEL_CHARM, "arrow", VANGUARD_CHARM, "player_attack")
                .forEach((item, id) -> {
                    class_3222 player = join(item);
                    player.method_31548().method_5447(0, new class_1799(class_1802.field_20412));
                    // At 1 health any hit kills. The item in slot 0 must be used up, which shows
                    // the death went through the game's own handling.
                    player.method_6033(1);
                    assertFalse(player.damage(of(id), 8), id);
                    assertTrue(player.method_31548().method_5438(0).method_7960(), id);
                });
    }

    @Test
    void disabledCharmsAndRingLetTheirDamageThroughInFull() {
        config().aegisCharm.enabled = false;
        config().ringOfVulcanis.enabled = false;
        config().sentinelCharm.enabled = false;
        config().vanguardCharm.enabled = false;
        Map.of(AEGIS_CHARM, "generic", RING_OF_VULCANIS, "lava", SENTINEL_CHARM, "arrow", VANGUARD_CHARM, "player_attack")
                .forEach((item, id) -> {
                    class_3222 player = join(item);
                    assertTrue(player.damage(of(id), 8), id);
                    // The full 8 is taken, so 20 becomes 12.
                    assertEquals(12, player.method_6032(), id);
                });
    }

    @Test
    void firstCancellingListenerInRegistrationOrderStopsTheLaterOnes() {
        class_3222 aegisAndRing = join(AEGIS_CHARM, RING_OF_VULCANIS);
        // The Aegis Charm acts first and takes 6 of the 8. After it is removed, the ring takes its
        // flat 2. With the ring and sentinel, the fireball costs only the ring's 2, so the later
        // listener never runs.
        assertFalse(aegisAndRing.damage(of("lava"), 8));
        assertEquals(14, aegisAndRing.method_6032());
        aegisAndRing.accessories.unequip(AEGIS_CHARM);
        assertFalse(aegisAndRing.damage(of("lava"), 8));
        assertEquals(12, aegisAndRing.method_6032());
        class_3222 ringAndSentinel = join(RING_OF_VULCANIS, SENTINEL_CHARM);
        assertFalse(ringAndSentinel.damage(of("fireball"), 8));
        assertEquals(18, ringAndSentinel.method_6032());
    }
}
