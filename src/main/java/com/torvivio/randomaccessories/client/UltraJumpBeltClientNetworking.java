/*
 * Sends the heights of a double jump, the first jump's Y and the double jump's Y, to the server as
 * one DoubleJumpPayload built from the two values in that order.
 */
package com.torvivio.randomaccessories.client;

import com.torvivio.randomaccessories.network.UltraJumpBeltNetworking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class UltraJumpBeltClientNetworking {
    
    /**
     * Send double jump data to the server
     */
    public static void sendDoubleJumpData(double firstJumpY, double doubleJumpY) {
        UltraJumpBeltNetworking.DoubleJumpPayload payload = new UltraJumpBeltNetworking.DoubleJumpPayload(
                firstJumpY, doubleJumpY);
        // Sending goes through the client play connection, so this belongs only in play, not on
        // menus.
        ClientPlayNetworking.send(payload);
    }
}
