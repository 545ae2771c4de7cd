/*
 * Checks that a player dying with the replica phoenix cape equipped drops nothing and respawns
 * with inventory and accessories restored, minus both cape copies, and gets one chat message. A
 * player without the cape drops as usual. A death cancelled through ALLOW_DEATH must leave no
 * saved state for a later death. preventDeath is the switch read by the ALLOW_DEATH callback that
 * the third test registers.
 */
package com.torvivio.randomaccessories;

import static com.torvivio.randomaccessories.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ReplicaPhoenixCapeTest extends GameTest {
    static boolean preventDeath;

    @Test
    void capeWearerGetsInventoryAndAccessoriesBackOnRespawnWithEveryCapeConsumedAndIsTold() {
        class_3222 player = join(REPLICA_PHOENIX_CAPE, MERCURY_ANKLETS);
        player.method_31548().method_5447(0, new class_1799(class_1802.field_20412));
        // A second cape sits in slot 5 besides the equipped one; the respawn must come back with
        // slot 5 empty and no cape equipped, so both copies are spent.
        player.method_31548().method_5447(5, new class_1799(REPLICA_PHOENIX_CAPE));
        player.method_31548().method_5447(40, new class_1799(class_1802.field_8110));
        // Item entities are counted before the lethal hit so the next assertion proves the death
        // spawned none.
        long items = server.overworld().entities.stream().filter(class_1542.class::isInstance).count();
        player.damage(class_1282.of("generic"), 20);
        assertEquals(items, server.overworld().entities.stream().filter(class_1542.class::isInstance).count());
        class_3222 respawned = server.respawn(player);
        class_1661 inventory = respawned.method_31548();
        assertSame(class_1802.field_20412, inventory.method_5438(0).method_7909());
        assertTrue(inventory.method_5438(5).method_7960());
        assertSame(class_1802.field_8110, inventory.method_5438(40).method_7909());
        assertTrue(respawned.accessories.isEquipped(MERCURY_ANKLETS));
        assertFalse(respawned.accessories.isEquipped(REPLICA_PHOENIX_CAPE));
        assertEquals(List.of("Your Replica Phoenix Cape was destroyed saving your items!"),
                respawned.messages.stream().map(class_2561::getString).toList());
    }

    @Test
    void playerWithoutCapeDropsItsItemsAndGetsNothingBack() {
        class_3222 player = join(MERCURY_ANKLETS);
        class_1799 stone = new class_1799(class_1802.field_20412);
        player.method_31548().method_5447(0, stone);
        player.damage(class_1282.of("generic"), 20);
        class_3222 respawned = server.respawn(player);
        assertTrue(respawned.method_31548().method_5438(0).method_7960());
        assertFalse(respawned.accessories.isEquipped(MERCURY_ANKLETS));
        assertTrue(respawned.messages.isEmpty());
        // Identity check: the exact stack object from slot 0 must now lie in the world as a
        // class_1542 entity.
        assertTrue(server.overworld().entities.stream().anyMatch(e -> e instanceof class_1542 item && item.method_6983() == stone));
    }

    @Test
    void deathPreventedAfterTheCapeLeavesNoBackupForALaterRespawn() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> !preventDeath);
        class_3222 player = join(REPLICA_PHOENIX_CAPE);
        player.method_31548().method_5447(0, new class_1799(class_1802.field_20412));
        preventDeath = true;
        player.damage(class_1282.of("generic"), 20);
        // Reset right after the cancelled hit, because the callback stays registered; with the
        // flag false, the second hit's death goes through.
        preventDeath = false;
        assertSame(class_1802.field_20412, player.method_31548().method_5438(0).method_7909());
        // The cape comes off before the real death, so the only possible source of a restore would
        // be state left over from the cancelled one.
        player.accessories.unequip(REPLICA_PHOENIX_CAPE);
        player.method_6033(20);
        player.damage(class_1282.of("generic"), 20);
        class_3222 respawned = server.respawn(player);
        assertTrue(respawned.method_31548().method_5438(0).method_7960());
        assertTrue(respawned.messages.isEmpty());
    }
}
