/*
 * Builds and registers the mod's item group as part of this class's static initialization: a
 * display name from a translation key, an icon supplier that creates a Scuba Helmet stack when
 * asked, and an entries callback that lists fifteen mod items.
 */
package com.torvivio.randomaccessories.item;

import com.torvivio.randomaccessories.RandomAccessories;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class RandomAccessoriesItemGroup {
    /**
     * Registration sits in this static initializer, so it runs once, the first time the class is
     * initialized.
     */
    public static final class_1761 RANDOM_ACCESSORIES = class_2378.method_10230(class_7923.field_44687,
        class_2960.method_60655("randomaccessories", "random_accessories"),
        FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemgroup.randomaccessories.random_accessories"))
            .method_47320(() -> new class_1799(ModItems.SCUBA_HELMET))
            .method_47317((context, entries) -> {
                // Entries are added in exactly this listed order, which is alphabetical by
                // constant name.
                entries.method_45421(ModItems.AEGIS_CHARM);
                entries.method_45421(ModItems.BUILDERS_GLOVES);
                entries.method_45421(ModItems.BURST_BOOTS);
                entries.method_45421(ModItems.FLIPPERS);
                entries.method_45421(ModItems.FOREMAN_HELMET);
                entries.method_45421(ModItems.GRAVITY_DAMPENER);
                entries.method_45421(ModItems.MAGNETIC_GLOVE);
                entries.method_45421(ModItems.MERCURY_ANKLETS);
                entries.method_45421(ModItems.POSEIDONS_CROWN);
                entries.method_45421(ModItems.REPLICA_PHOENIX_CAPE);
                entries.method_45421(ModItems.RING_OF_VULCANIS);
                entries.method_45421(ModItems.SCUBA_HELMET);
                entries.method_45421(ModItems.SENTINEL_CHARM);
                entries.method_45421(ModItems.ULTRA_JUMP_BELT);
                entries.method_45421(ModItems.VANGUARD_CHARM);
            })
            .method_47324());

    /**
     * Only logs, but calling it from mod setup forces this class to initialize, which runs the
     * static registration above.
     */
    public static void registerItemGroups() {
        RandomAccessories.LOGGER.info("Registering Item Groups for randomaccessories");
    }
}
