// Stand-in for Minecraft 1.21.5's MinecraftServer: worlds, players, and the host-side tick, join, disconnect and
// respawn, each firing the Fabric events the real server fires.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_4093;

public class MinecraftServer extends class_4093<Runnable> {
    public final List<class_3218> worlds = new ArrayList<>(List.of(new class_3218(this)));
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() { return playerManager; }

    public class_3218 overworld() { return worlds.get(0); }

    public class_3218 addWorld() {
        worlds.add(new class_3218(this));
        return worlds.get(worlds.size() - 1);
    }

    /** Runs queued tasks, ticks the worlds, then fires END_SERVER_TICK. */
    public void tick() {
        // Unlike the real server, START_SERVER_TICK never fires; only END_SERVER_TICK does.
        runTasks();
        worlds.forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** A player joins the overworld; the client, when there is one, connects as that player. */
    public class_3222 join(UUID uuid) {
        // No INIT or JOIN connection event fires here, though the real server fires both.
        class_3222 player = new class_3222(this, overworld(), uuid);
        overworld().spawnEntity(player);
        playerManager.method_14571().add(player);
        if (class_310.method_1551() != null) {
            class_310.method_1551().connect(player);
        }
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.networkHandler, this);
        playerManager.method_14571().remove(player);
        player.world.entities.remove(player);
        class_310 client = class_310.method_1551();
        if (client != null && client.connection == player) {
            client.connect(null);
        }
    }

    /** Builds the respawned player (same UUID, fresh inventory and accessories, full health) and fires AFTER_RESPAWN. */
    public class_3222 respawn(class_3222 oldPlayer) {
        class_3222 player = new class_3222(this, oldPlayer.method_51469(), oldPlayer.method_5667());
        oldPlayer.world.entities.remove(oldPlayer);
        player.world.spawnEntity(player);
        playerManager.method_14571().set(playerManager.method_14571().indexOf(oldPlayer), player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, false);
        class_310 client = class_310.method_1551();
        if (client != null && client.connection == oldPlayer) {
            client.connect(player);
        }
        return player;
    }
}
