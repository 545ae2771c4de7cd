// Stand-in for Fabric API's ServerPlayNetworking: receivers by payload id; send() delivers through the S2C codec to
// the player and, when the client is connected as that player, to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistryImpl.PLAY_S2C.transfer(payload);
        player.receivedPayloads.add(received);
        if (class_310.method_1551() != null && class_310.method_1551().connection == player) {
            // The client receiver runs at once on this thread, where a real server sends the
            // payload over the connection.
            ClientPlayNetworking.receive(received);
        }
    }

    /** Host side: a payload arriving from the client connected as this player. */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload, class_3222 player) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) {
            handler.receive(payload, new ContextImpl(player.server, player));
        }
    }

    private record ContextImpl(MinecraftServer server, class_3222 player) implements Context {
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
