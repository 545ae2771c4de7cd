/*
 * Checks the accessories that grant status effects: the flippers give field_5900 while touching
 * water, the foreman helmet gives field_5917 while worn, and Poseidon's crown gives field_5925,
 * field_5917 and field_5910 only while submerged. Amplifiers are the configured level minus one,
 * so level 3 gives 2 and level 2 gives 1. Effects go once their condition ends or the accessory is
 * removed or disabled, except that disabled flippers leave theirs. Removal also spares a same-type
 * effect from elsewhere.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivio.randomaccessories.item.ModItems;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class StatusEffectAccessoriesTest extends GameTest {
    @Test
    void flippersGiveDolphinsGraceAtSwimSpeedLevelInWaterAndRemoveItOnLeaving() {
        config().flippers.swimSpeedLevel = 3;
        class_3222 player = join(ModItems.FLIPPERS);
        tick(10);
        assertTrue(player.effects.isEmpty());
        player.touchingWater = true;
        tick(10);
        assertEquals(2, player.effects.get(class_1294.field_5900).amplifier);
        player.touchingWater = false;
        tick(10);
        assertTrue(player.effects.isEmpty());
    }

    @Test
    void foremanHelmetGivesHasteAtHasteLevelWhileWornAndRemovesItOnNextCheckAfterTakingOff() {
        config().foremanHelmet.hasteLevel = 2;
        class_3222 player = join(ModItems.FOREMAN_HELMET);
        tick(20);
        assertEquals(1, player.effects.get(class_1294.field_5917).amplifier);
        player.accessories.unequip(ModItems.FOREMAN_HELMET);
        tick(20);
        assertTrue(player.effects.isEmpty());
    }

    @Test
    void poseidonsCrownGivesNightVisionHasteTwoAndStrengthWhileSubmergedAndRemovesThemAfterLeaving() {
        class_3222 player = join(ModItems.POSEIDONS_CROWN);
        player.touchingWater = true;
        tick(20);
        // Touching water without being submerged is not enough for the crown.
        assertTrue(player.effects.isEmpty());
        player.submerged = true;
        tick(20);
        assertEquals(0, player.effects.get(class_1294.field_5925).amplifier);
        assertEquals(1, player.effects.get(class_1294.field_5917).amplifier);
        assertEquals(0, player.effects.get(class_1294.field_5910).amplifier);
        player.submerged = false;
        tick(20);
        assertTrue(player.effects.isEmpty());
    }

    @Test
    void disablingHelmetAndCrownTakesTheirEffectsAwayWhileDisabledFlippersLeaveDolphinsGrace() {
        class_3222 diver = join(ModItems.FLIPPERS, ModItems.FOREMAN_HELMET);
        class_3222 crowned = join(ModItems.POSEIDONS_CROWN);
        diver.touchingWater = true;
        crowned.submerged = true;
        tick(20);
        // Both are disabled while the diver is still in water, then the diver leaves. field_5900
        // must remain, while the helmet's field_5917 must go even though the helmet is still worn.
        config().flippers.enabled = false;
        config().foremanHelmet.enabled = false;
        diver.touchingWater = false;
        tick(20);
        assertEquals(Set.of(class_1294.field_5900), diver.effects.keySet());

        config().foremanHelmet.enabled = true;
        // The crown is disabled while its wearer is still submerged, so the emptied effects come
        // from the disabled flag alone.
        config().poseidonsCrown.enabled = false;
        tick(20);
        assertTrue(crowned.effects.isEmpty());
    }

    @Test
    void helmetAndCrownRemovalLeavesAmbientHaste() {
        class_3222 worker = join(ModItems.FOREMAN_HELMET);
        class_3222 diver = join(ModItems.POSEIDONS_CROWN);
        diver.submerged = true;
        tick(20);
        worker.accessories.unequip(ModItems.FOREMAN_HELMET);
        diver.submerged = false;
        // This field_5917 instance comes from outside the accessories and is applied after both
        // wearers lose their condition. Each map must hold exactly this instance, so removal must
        // neither strip nor replace it.
        class_1293 beacon = new class_1293(class_1294.field_5917, 200, 0, true, true, true);
        worker.method_6092(beacon);
        diver.method_6092(beacon);
        tick(20);
        assertEquals(Map.of(class_1294.field_5917, beacon), worker.effects);
        assertEquals(Map.of(class_1294.field_5917, beacon), diver.effects);
    }
}
