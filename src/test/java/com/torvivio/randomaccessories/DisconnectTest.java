/*
 * Tests that leaving the server clears the per-player records of the Ring of Vulcanis, the Foreman
 * Helmet and Poseidon's Crown. It does this by rejoining with the same UUID and checking that the
 * player starts fresh.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivio.randomaccessories.item.ModItems;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class DisconnectTest extends GameTest {
    @Test
    void leavingDropsRingHelmetAndCrownRecordsSoARejoiningPlayerStartsFresh() {
        UUID ringId = UUID.randomUUID(), helmetId = UUID.randomUUID(), crownId = UUID.randomUUID();
        for (int visit = 0; visit < 2; visit++) {
            class_3222 ring = server.join(ringId);
            ring.accessories.equip(new class_1799(ModItems.RING_OF_VULCANIS));
            // If the ring's once-per-second record outlived the disconnect, this second-visit hit
            // would be cancelled at no cost and health would stay at 20 rather than 18.
            assertFalse(ring.damage(class_1282.of("in_fire"), 5));
            assertEquals(18, ring.method_6032(), "visit " + visit);
            server.disconnect(ring);
        }

        class_3222 helmet = server.join(helmetId);
        helmet.accessories.equip(new class_1799(ModItems.FOREMAN_HELMET));
        class_3222 crown = server.join(crownId);
        crown.accessories.equip(new class_1799(ModItems.POSEIDONS_CROWN));
        crown.submerged = true;
        tick(20);
        // While worn, both items apply their effects within 20 ticks.
        assertTrue(helmet.method_6059(class_1294.field_5917) && crown.method_6059(class_1294.field_5925));
        server.disconnect(helmet);
        server.disconnect(crown);

        helmet = server.join(helmetId);
        // An effect of the same type is added by other means after rejoining. It must still be
        // there after 20 ticks without the item worn.
        helmet.method_6092(new class_1293(class_1294.field_5917, 600, 0, false, false, true));
        crown = server.join(crownId);
        crown.method_6092(new class_1293(class_1294.field_5925, 600, 0, false, false, true));
        tick(20);
        assertTrue(helmet.method_6059(class_1294.field_5917));
        assertTrue(crown.method_6059(class_1294.field_5925));
    }
}
