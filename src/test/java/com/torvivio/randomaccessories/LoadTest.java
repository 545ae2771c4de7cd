/*
 * Checks what loading the mod sets up. That covers the config file written with defaults, and the
 * item group's entries in a fixed order, each a single-stack item listed with no accessory
 * renderer. It also covers the group icon, the payload types for each direction, receivers already
 * registered, and the unbound burst keybind.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.torvivio.randomaccessories.config.RandomAccessoriesConfig;
import com.torvivio.randomaccessories.item.ModItems;
import com.torvivio.randomaccessories.network.AfterimageNetworking;
import com.torvivio.randomaccessories.network.UltraJumpBeltNetworking;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    /**
     * The order matters, because group entries are compared with these ids index by index.
     */
    static final List<String> IDS = List.of("aegis_charm", "builders_gloves", "burst_boots", "flippers", "foreman_helmet",
            "gravity_dampener", "magnetic_glove", "mercury_anklets", "poseidons_crown", "replica_phoenix_cape",
            "ring_of_vulcanis", "scuba_helmet", "sentinel_charm", "ultra_jump_belt", "vanguard_charm");

    @Test
    void loadWritesConfigRegistersItemsGroupPayloadsAndClientHooks() throws Exception {
        String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("randomaccessories.json"));
        // Compared as JSON trees, so whitespace and key order in the file make no difference.
        assertEquals(new Gson().toJsonTree(new RandomAccessoriesConfig()), JsonParser.parseString(saved));

        class_1761 group = class_7923.field_44687.get(class_2960.method_60655("randomaccessories", "random_accessories"));
        List<class_1799> entries = group.getEntries();
        assertEquals(IDS.size(), entries.size());
        for (int i = 0; i < IDS.size(); i++) {
            class_1792 item = class_7923.field_41178.get(class_2960.method_60655("randomaccessories", IDS.get(i)));
            assertEquals(1, item.maxCount);
            assertSame(item, entries.get(i).method_7909());
            assertTrue(AccessoriesRendererRegistry.NO_RENDERER.contains(item));
        }
        assertSame(ModItems.SCUBA_HELMET, group.getIcon().method_7909());

        // Both payloads go from client to server, and only the afterimage payload also goes back
        // to clients.
        assertTrue(PayloadTypeRegistryImpl.PLAY_C2S.codecs.keySet().containsAll(List.of(
                AfterimageNetworking.AFTERIMAGE_PACKET_ID, UltraJumpBeltNetworking.DOUBLE_JUMP_PACKET_ID)));
        assertTrue(PayloadTypeRegistryImpl.PLAY_S2C.codecs.containsKey(AfterimageNetworking.AFTERIMAGE_PACKET_ID));
        // Already taken by the mod's receivers
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(AfterimageNetworking.AfterimagePayload.ID, (p, c) -> { }));
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(UltraJumpBeltNetworking.DoubleJumpPayload.ID, (p, c) -> { }));
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(AfterimageNetworking.AfterimagePayload.ID, (p, c) -> { }));
        // A code of -1 means the burst key has no default binding.
        assertTrue(client.field_1690.allKeys.stream().anyMatch(key -> key.translationKey.equals("key.randomaccessories.burst")
                && key.code == -1 && key.category.equals("key.categories.randomaccessories")));
    }
}
