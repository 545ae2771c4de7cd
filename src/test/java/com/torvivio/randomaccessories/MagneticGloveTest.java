/*
 * Exercises the magnetic glove in the world GameTest provides. A wearer pulls nearby ripe,
 * pickable dropped stacks toward itself, faster the closer they are, and skips young,
 * pickup-delayed or invulnerable ones. With the cobblestone option it also swallows its own
 * field_20412 drops and deletes such stacks within its radius. A disabled glove does neither. Each
 * test places its players at its own coordinates so their radii stay apart.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivio.randomaccessories.item.ModItems;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class MagneticGloveTest extends GameTest {
    static final class_243 ZERO = new class_243(0, 0, 0);

    /**
     * Spawns a field_20412 stack entity at height 64, the players' height, so only x and z set the
     * distance; age and pickupDelay choose which of the glove's skip rules apply.
     */
    static class_1542 drop(double x, double z, int age, int pickupDelay) {
        class_1542 item = new class_1542(server.overworld(), x, 64, z, new class_1799(class_1802.field_20412));
        item.age = age;
        item.pickupDelay = pickupDelay;
        server.overworld().spawnEntity(item);
        return item;
    }

    @Test
    void wearerPullsRipeItemTowardItselfWithDistanceScaledSpeed() {
        join(ModItems.MAGNETIC_GLOVE).pos = new class_243(10, 64, 10);
        class_1542 item = drop(11.5, 12, 8, 0);
        tick(2);
        // distance 2.5 of radius 5: force 1.2 - 0.5 = 0.7, damping 0.6, direction (-0.6, 0, -0.8)
        class_243 velocity = item.method_18798();
        // Expected speed 0.42 is the force 0.7 times the damping 0.6, split along the unit
        // direction: (11.5, 12) minus (10, 10) is (1.5, 2), length 2.5, and the pull points back
        // toward the wearer.
        assertEquals(-0.6 * 0.42, velocity.field_1352, 1e-9);
        assertEquals(0, velocity.field_1351, 1e-9);
        assertEquals(-0.8 * 0.42, velocity.field_1350, 1e-9);
        assertTrue(item.field_6037);
    }

    @Test
    void youngUnpickableOrInvulnerableItemsAreNotPulled() {
        join(ModItems.MAGNETIC_GLOVE).pos = new class_243(20, 64, 20);
        class_1542 invulnerable = drop(22, 20, 8, 0);
        invulnerable.invulnerable = true;
        // There is one stack per skip rule, all 2 blocks from the wearer: age 0, pickupDelay 100,
        // and the invulnerable one.
        List<class_1542> items = List.of(drop(22, 20, 0, 0), drop(22, 20, 8, 100), invulnerable);
        tick(2);
        for (class_1542 item : items) {
            assertEquals(0, item.method_18798().method_1022(ZERO));
            assertFalse(item.field_6037);
        }
    }

    @Test
    void cobblestoneOptionSuppressesWearersStoneDropAndRemovesCobblestoneSpawnedInRadius() {
        config().magneticGlove.destroyOptions.cobblestone = true;
        class_3222 wearer = join(ModItems.MAGNETIC_GLOVE), other = join();
        wearer.pos = new class_243(100, 64, 100);
        other.pos = new class_243(200, 64, 200);
        class_3218 world = server.overworld();
        int before = world.entities.size();
        world.setBlock(new class_2338(101, 64, 100), class_2246.field_10340);
        world.breakBlock(new class_2338(101, 64, 100), wearer);
        assertEquals(before, world.entities.size());
        world.setBlock(new class_2338(201, 64, 200), class_2246.field_10340);
        world.breakBlock(new class_2338(201, 64, 200), other);
        assertEquals(before + 1, world.entities.size());
        // The new entity is read at index before, which relies on world.entities appending
        // entities in spawn order.
        class_1542 farDrop = (class_1542) world.entities.get(before);
        assertSame(class_1802.field_20412, farDrop.method_6983().method_7909());
        // Both stacks are age 0 with pickupDelay 10, which would stop a pull. So the one 3 blocks
        // away vanishing while the one 6 blocks away stays comes from the destroy rule and its
        // radius alone.
        class_1542 inside = drop(103, 100, 0, 10);
        class_1542 outside = drop(106, 100, 0, 10);
        tick(1);
        assertFalse(world.entities.contains(inside));
        assertTrue(world.entities.contains(outside) && world.entities.contains(farDrop));
    }

    @Test
    void disabledGloveNeitherPullsNorDestroys() {
        config().magneticGlove.enabled = false;
        config().magneticGlove.destroyOptions.cobblestone = true;
        class_3218 world = server.overworld();
        class_3222 wearer = join(ModItems.MAGNETIC_GLOVE);
        wearer.pos = new class_243(300, 64, 300);
        world.setBlock(new class_2338(301, 64, 300), class_2246.field_10340);
        int before = world.entities.size();
        world.breakBlock(new class_2338(301, 64, 300), wearer);
        // With the glove disabled the break spawns its drop normally. The drop is then made ripe
        // and pickable, so only the disabled flag can explain it staying put.
        class_1542 item = (class_1542) world.entities.get(before);
        item.age = 8;
        item.pickupDelay = 0;
        tick(2);
        assertTrue(world.entities.contains(item));
        assertEquals(0, item.method_18798().method_1022(ZERO));
    }
}
