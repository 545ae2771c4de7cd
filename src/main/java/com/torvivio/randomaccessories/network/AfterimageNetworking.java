/*
 * Defines one payload carrying a player id, start and end positions, yaw, pitch and an image
 * count, registered in both directions with one codec. A payload a client sends is rebuilt with
 * the sender's own id and forwarded to players near that sender.
 */
package com.torvivio.randomaccessories.network;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class AfterimageNetworking {
    /**
     * Namespace and path form the identifier that AfterimagePayload.ID wraps and both
     * registrations key on.
     */
    public static final class_2960 AFTERIMAGE_PACKET_ID = class_2960.method_60655("randomaccessories", "afterimage");

    public static void initialize() {
        // Registered both ways because the same payload type comes up from a client and is then
        // sent back down to receivers.
        PayloadTypeRegistry.playC2S().register(AfterimagePayload.ID, AfterimagePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(AfterimagePayload.ID, AfterimagePayload.CODEC);

        // Relay the afterimage to every player in the sender's world within 64 blocks
        ServerPlayNetworking.registerGlobalReceiver(AfterimagePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 sender = context.player();
                // The client's playerId is dropped and replaced with the sender's own, so the
                // relayed id always reflects who actually sent it; every other field is copied as
                // received.
                AfterimagePayload relayed = new AfterimagePayload(sender.method_5667(),
                        payload.startX(), payload.startY(), payload.startZ(),
                        payload.endX(), payload.endY(), payload.endZ(),
                        payload.yaw(), payload.pitch(), payload.imageCount());

                for (class_3222 player : context.server().method_3760().method_14571()) {
                    // The sender passes both checks (same world, distance 0), so it also receives
                    // its own relayed payload; worlds are compared by reference.
                    if (player.method_51469() == sender.method_51469()) {
                        double distance = player.method_19538().method_1022(sender.method_19538());
                        if (distance <= 64) {
                            ServerPlayNetworking.send(player, relayed);
                        }
                    }
                }
            });
        });
    }

    public record AfterimagePayload(UUID playerId, double startX, double startY, double startZ,
                                    double endX, double endY, double endZ, float yaw, float pitch, int imageCount) implements class_8710 {
        public static final class_8710.class_9154<AfterimagePayload> ID = new class_8710.class_9154<>(AFTERIMAGE_PACKET_ID);
        /**
         * Encodes through write and decodes through the buffer constructor; both must handle the
         * ten fields in the same order and types, or every field after the first mismatch decodes
         * wrong.
         */
        public static final class_9139<class_2540, AfterimagePayload> CODEC =
                class_9139.method_56438(AfterimagePayload::write, AfterimagePayload::new);

        public AfterimagePayload(class_2540 buf) {
            this(buf.method_10790(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat(), buf.readInt());
        }

        public void write(class_2540 buf) {
            buf.method_10797(playerId);
            buf.method_52940(startX);
            buf.method_52940(startY);
            buf.method_52940(startZ);
            buf.method_52940(endX);
            buf.method_52940(endY);
            buf.method_52940(endZ);
            buf.method_52941(yaw);
            buf.method_52941(pitch);
            buf.method_53002(imageCount);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

}
