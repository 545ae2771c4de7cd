/*
 * Registers a client-to-server payload of two heights and passes each one received to
 * UltraJumpBeltServerHandler.recordDoubleJump for the sending player, with no checks of its own on
 * the values.
 */
package com.torvivio.randomaccessories.network;

import com.torvivio.randomaccessories.UltraJumpBeltServerHandler;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class UltraJumpBeltNetworking {
    public static final class_2960 DOUBLE_JUMP_PACKET_ID = class_2960.method_60655("randomaccessories", "double_jump");

    public static void initialize() {
        // Only the client-to-server direction is registered; nothing here sends this payload to
        // clients.
        PayloadTypeRegistry.playC2S().register(DoubleJumpPayload.ID, DoubleJumpPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(DoubleJumpPayload.ID, (payload, context) -> {
            // The player is read from the context before the task is queued, and that same
            // reference is used when the task later runs.
            class_3222 player = context.player();
            context.server().execute(() -> {
                UltraJumpBeltServerHandler.recordDoubleJump(player, payload.firstJumpY(), payload.doubleJumpY());
            });
        });
    }

    public record DoubleJumpPayload(double firstJumpY, double doubleJumpY) implements class_8710 {
        public static final class_8710.class_9154<DoubleJumpPayload> ID = new class_8710.class_9154<>(DOUBLE_JUMP_PACKET_ID);
        /**
         * Encoder and decoder both handle firstJumpY and then doubleJumpY; reversing either order
         * would silently swap the two heights.
         */
        public static final class_9139<class_2540, DoubleJumpPayload> CODEC = class_9139.method_56438(
                (value, buf) -> {
                    buf.method_52940(value.firstJumpY);
                    buf.method_52940(value.doubleJumpY);
                },
                buf -> new DoubleJumpPayload(buf.readDouble(), buf.readDouble())
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
