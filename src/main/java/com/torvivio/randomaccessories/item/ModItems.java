/*
 * Creates and registers every accessory item listed here under the randomaccessories namespace and
 * keeps each registered instance in a static field. registerModItems is the single entry point; it
 * calls one private helper per item, and each helper builds an identifier, derives a registry key
 * from it, attaches that key and a maximum stack size of one to fresh settings, constructs the
 * item class and stores what the registry call returns. Until registerModItems has run every field
 * is null, so code such as the jump belt handler's equipment check depends on it running first.
 */
package com.torvivio.randomaccessories.item;

import com.torvivio.randomaccessories.RandomAccessories;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    /**
     * Assigned once by the matching register helper; null before registerModItems runs.
     */
    public static class_1792 AEGIS_CHARM;
    public static class_1792 BUILDERS_GLOVES;
    public static class_1792 BURST_BOOTS;
    public static class_1792 FLIPPERS;
    public static class_1792 FOREMAN_HELMET;
    public static class_1792 GRAVITY_DAMPENER;
    public static class_1792 MAGNETIC_GLOVE;
    public static class_1792 MERCURY_ANKLETS;
    public static class_1792 POSEIDONS_CROWN;
    public static class_1792 REPLICA_PHOENIX_CAPE;
    public static class_1792 RING_OF_VULCANIS;
    public static class_1792 SCUBA_HELMET;
    public static class_1792 SENTINEL_CHARM;
    public static class_1792 ULTRA_JUMP_BELT;
    public static class_1792 VANGUARD_CHARM;

    /**
     * Each helper is called exactly once here, and calling registerModItems a second time would
     * try to register the same identifiers again. The call order sets the order in which items
     * enter the registry, and for the crown and the cape it differs from the order the helpers are
     * declared in.
     */
    public static void registerModItems() {
        RandomAccessories.LOGGER.info("Registering Mod Items for randomaccessories");
        
        registerAegisCharm();
        registerBuildersGloves();
        registerBurstBoots();
        registerFlippers();
        registerForemanHelmet();
        registerGravityDampener();
        registerMagneticGlove();
        registerMercuryAnklets();
        registerPoseidonsCrown();
        registerReplicaPhoenixCape();
        registerRingOfVulcanis();
        registerScubaHelmet();
        registerSentinelCharm();
        registerUltraJumpBelt();
        registerVanguardCharm();
    }

    private static void registerAegisCharm() {
        // The identifier combines namespace and path, for example randomaccessories:aegis_charm;
        // the same id is reused for the key and for the registry call so the two cannot drift
        // apart.
        class_2960 itemId = class_2960.method_60655("randomaccessories", "aegis_charm");
        // The key pairs the item registry's key with the id and is attached to the settings before
        // the item object is built from them.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        // A new settings object is made for each item; method_7889(1) limits stacks to a single
        // item, matching every other accessory here.
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        // The value returned by the registry call is what the field keeps, so the field and the
        // registry refer to the same instance.
        AEGIS_CHARM = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new AegisCharmItem(settings)
        );
    }

    /**
     * Follows the aegis charm pattern with the path builders_gloves; changing the path changes the
     * id, the key and the registration all at once.
     */
    private static void registerBuildersGloves() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "builders_gloves");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        // Stores the BuildersGlovesItem instance in BUILDERS_GLOVES, which stays null if this
        // helper never runs.
        BUILDERS_GLOVES = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new BuildersGlovesItem(settings)
        );
    }

    /**
     * Registers randomaccessories:burst_boots as a BurstBootsItem limited to stacks of one.
     */
    private static void registerBurstBoots() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "burst_boots");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        // Only the item class and the path differ from the other helpers; the registry, key type
        // and settings are identical.
        BURST_BOOTS = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new BurstBootsItem(settings)
        );
    }

    /**
     * Registers randomaccessories:flippers backed by FlippersItem; the tooltip key used by that
     * class repeats this path.
     */
    private static void registerFlippers() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "flippers");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        FLIPPERS = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new FlippersItem(settings)
        );
    }

    private static void registerForemanHelmet() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "foreman_helmet");
        // The key built here must come from the same itemId as the registration, otherwise
        // settings and registry would disagree on the item's name.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        FOREMAN_HELMET = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new ForemanHelmetItem(settings)
        );
    }

    /**
     * Registers randomaccessories:gravity_dampener; the single-item stack limit applies as for all
     * accessories.
     */
    private static void registerGravityDampener() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "gravity_dampener");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        GRAVITY_DAMPENER = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new GravityDampenerItem(settings)
        );
    }

    /**
     * Registers randomaccessories:magnetic_glove with a MagneticGloveItem built from its own
     * settings.
     */
    private static void registerMagneticGlove() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "magnetic_glove");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        MAGNETIC_GLOVE = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new MagneticGloveItem(settings)
        );
    }

    /**
     * Registers randomaccessories:mercury_anklets; MERCURY_ANKLETS receives the registered
     * instance.
     */
    private static void registerMercuryAnklets() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "mercury_anklets");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        MERCURY_ANKLETS = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new MercuryAnkletsItem(settings)
        );
    }

    /**
     * Declared before registerPoseidonsCrown yet called after it, since registerModItems fixes the
     * actual order and declaration order has no effect.
     */
    private static void registerReplicaPhoenixCape() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "replica_phoenix_cape");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        REPLICA_PHOENIX_CAPE = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new ReplicaPhoenixCapeItem(settings)
        );
    }

    /**
     * Registers randomaccessories:poseidons_crown as a PoseidonsCrownItem; it runs just before the
     * cape helper in registerModItems.
     */
    private static void registerPoseidonsCrown() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "poseidons_crown");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        POSEIDONS_CROWN = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new PoseidonsCrownItem(settings)
        );
    }

    /**
     * Registers randomaccessories:ring_of_vulcanis backed by RingOfVulcanisItem, following the
     * same identifier, key and settings steps.
     */
    private static void registerRingOfVulcanis() {
        class_2960 itemId = class_2960.method_60655("randomaccessories", "ring_of_vulcanis");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1);

        RING_OF_VULCANIS = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new RingOfVulcanisItem(settings)
        );
    }

    /**
     * Same steps as the other helpers, written with spaced calls; the comments inside apply
     * equally to each helper.
     */
    private static void registerScubaHelmet() {
        // Create the identifier for the item
        class_2960 itemId = class_2960.method_60655 ("randomaccessories", "scuba_helmet");

        // Create the registry key for the item
        class_5321<class_1792> itemKey = class_5321.method_29179 (class_7924.field_41197, itemId);

        // Create the item settings - stack size of one
        class_1792.class_1793 settings = new class_1792.class_1793 ()
                .method_63686 (itemKey)
                .method_7889 (1);

        // Create and register the item
        SCUBA_HELMET = class_2378.method_10230 (
                class_7923.field_41178,
                itemId,
                new ScubaHelmetItem (settings)
        );
    }

    /**
     * Registers randomaccessories:sentinel_charm as a SentinelCharmItem with a stack limit of one.
     */
    private static void registerSentinelCharm() {
        class_2960 itemId = class_2960.method_60655 ("randomaccessories", "sentinel_charm");
        class_5321<class_1792> itemKey = class_5321.method_29179 (class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793 ()
                .method_63686 (itemKey)
                .method_7889 (1);

        SENTINEL_CHARM = class_2378.method_10230 (
                class_7923.field_41178,
                itemId,
                new SentinelCharmItem (settings)
        );
    }

    /**
     * The jump belt handler reads this field when checking whether the player has the belt
     * equipped, so its equipment check relies on this registration having happened.
     */
    private static void registerUltraJumpBelt() {
        class_2960 itemId = class_2960.method_60655 ("randomaccessories", "ultra_jump_belt");
        class_5321<class_1792> itemKey = class_5321.method_29179 (class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793 ()
                .method_63686 (itemKey)
                .method_7889 (1);

        // ULTRA_JUMP_BELT holds the registered instance that the handler passes to getEquipped.
        ULTRA_JUMP_BELT = class_2378.method_10230 (
                class_7923.field_41178,
                itemId,
                new UltraJumpBeltItem (settings)
        );
    }

    /**
     * Registers randomaccessories:vanguard_charm, the final call in registerModItems.
     */
    private static void registerVanguardCharm() {
        class_2960 itemId = class_2960.method_60655 ("randomaccessories", "vanguard_charm");
        class_5321<class_1792> itemKey = class_5321.method_29179 (class_7924.field_41197, itemId);
        class_1792.class_1793 settings = new class_1792.class_1793 ()
                .method_63686 (itemKey)
                .method_7889 (1);

        VANGUARD_CHARM = class_2378.method_10230 (
                class_7923.field_41178,
                itemId,
                new VanguardCharmItem (settings)
        );
    }
}
