// Stand-in for Fabric API's ClientPlayNetworking: send() delivers through the C2S codec to the server receiver, as
// the server player the client is connected as.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    public static void send(class_8710 payload) {
        if (class_310.method_1551() == null || class_310.method_1551().connection == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        // Delivers at once by calling the server receiver on the calling thread, unlike Fabric
        // API, which sends the packet over the connection and runs the handler later on the server
        // thread.
        ServerPlayNetworking.receive(PayloadTypeRegistryImpl.PLAY_C2S.transfer(payload), class_310.method_1551().connection);
    }

    /** Host side: a payload arriving from the server. */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) {
            handler.receive(payload, () -> class_310.method_1551());
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
