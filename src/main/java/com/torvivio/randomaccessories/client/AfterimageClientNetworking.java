/*
 * Packs one afterimage position and pose into an AfterimageNetworking.AfterimagePayload and sends
 * it to the server over the client play channel. The client's burst-boots dash tracking calls it
 * once per trail point with a single image count.
 */
package com.torvivio.randomaccessories.client;

import com.torvivio.randomaccessories.network.AfterimageNetworking;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class AfterimageClientNetworking {
    
    /**
     * Send afterimage data to the server
     */
    public static void sendAfterimageData(UUID playerId, class_243 startPos, class_243 endPos,
                                          float yaw, float pitch, int imageCount) {
        // Each vector is flattened into its three components in payload order, start first, then
        // end. Receivers rebuild the start from startX/startY/startZ.
        AfterimageNetworking.AfterimagePayload payload = new AfterimageNetworking.AfterimagePayload(
                playerId,
                startPos.field_1352, startPos.field_1351, startPos.field_1350,
                endPos.field_1352, endPos.field_1351, endPos.field_1350,
                yaw, pitch, imageCount
        );
        
        ClientPlayNetworking.send(payload);
    }
}
