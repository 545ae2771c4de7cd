/*
 * Base class for the game tests. It launches the game once per test class through the Fabric
 * loader in the client environment, and keeps the server and client in static fields. Its helpers
 * join players, step ticks, press keys and reach the live config. After each test, leave
 * disconnects every player and resets keys, perspective, camera position, the afterimage list and
 * the config, so no test sees another's state.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivio.randomaccessories.client.AfterimageManager;
import com.torvivio.randomaccessories.config.RandomAccessoriesConfig;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5498;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Launches the stand-in game once, as the loader starts it, and gives each test fresh players and default config.
 */
abstract class GameTest {
    static MinecraftServer server;
    static class_310 client;

    @BeforeAll
    static void launch() {
        server = FabricLoaderImpl.launch(EnvType.CLIENT);
        client = class_310.method_1551();
    }

    /** Joins a player wearing the given accessories; the client connects as the last one joined. */
    static class_3222 join(class_1792... worn) {
        class_3222 player = server.join(UUID.randomUUID());
        for (class_1792 item : worn) {
            // Fails the test at once if an accessory cannot be equipped, rather than letting a
            // later check fail without a clear cause.
            assertTrue(player.accessories.equip(new class_1799(item)), "no slot for " + item);
        }
        return player;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Server first, then client, so the client sees within the same step whatever the
            // server sent.
            server.tick();
            client.tick();
        }
    }

    static void press(class_304 key, boolean pressed) {
        key.setPressed(pressed);
        // Ticks the client at once so the new key state is handled before the caller continues.
        client.tick();
    }

    static RandomAccessoriesConfig.AccessoriesConfig config() {
        return RandomAccessories.CONFIG.accessories;
    }

    @AfterEach
    void leave() {
        // Copied, because each disconnect changes the player list being looped over.
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) {
            server.disconnect(player);
        }
        for (class_304 key : client.field_1690.allKeys) {
            key.setPressed(false);
            // Drains queued presses so none carry over into the next test.
            while (key.method_1436()) { }
        }
        client.field_1690.perspective = class_5498.FIRST_PERSON;
        client.field_1773.method_19418().pos = null;
        AfterimageManager.getActiveAfterimages().clear();
        // Restores every default, undoing any config change a test made.
        RandomAccessories.CONFIG.accessories = new RandomAccessoriesConfig.AccessoriesConfig();
    }
}
