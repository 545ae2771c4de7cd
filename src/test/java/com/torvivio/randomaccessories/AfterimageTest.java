/*
 * Tests the afterimage path from end to end. A client sends an AfterimagePayload, and the server
 * relays it to players in the same world within 64 blocks, the sender included. The relayed copy
 * carries the sender's own UUID instead of the one that was sent. The client then adds the
 * afterimage to AfterimageManager unless afterimages are disabled. The last test checks which
 * stored afterimages are drawn as boxes.
 */
package com.torvivio.randomaccessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvivio.randomaccessories.client.AfterimageManager;
import com.torvivio.randomaccessories.item.ModItems;
import com.torvivio.randomaccessories.network.AfterimageNetworking.AfterimagePayload;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5498;

import org.junit.jupiter.api.Test;

class AfterimageTest extends GameTest {
    static void sendAfterimage() {
        ClientPlayNetworking.send(new AfterimagePayload(UUID.randomUUID(), 1, 2, 3, 4, 5, 6, 90, 10, 1));
        // One tick lets the server relay the payload and the client handle it before the
        // assertions run.
        tick(1);
    }

    @Test
    void serverRelaysToPlayersInSameWorldWithin64BlocksAndClientShowsIt() {
        class_3222 near = join();
        // A player 64 blocks along z still receives the relay, while the one at 64.5 does not, so
        // the range includes its limit.
        near.pos = new class_243(0, 0, 64);
        class_3222 far = join();
        far.pos = new class_243(0, 0, 64.5);
        class_3222 elsewhere = join();
        // This player is moved into another world, so only the world check keeps it from
        // receiving.
        server.addWorld().spawnEntity(elsewhere);
        class_3222 sender = join();
        sendAfterimage();

        List<AfterimagePayload> relayed = List.of(new AfterimagePayload(sender.method_5667(), 1, 2, 3, 4, 5, 6, 90, 10, 1));
        assertEquals(relayed, near.receivedPayloads);
        assertEquals(relayed, sender.receivedPayloads);
        assertEquals(List.of(), far.receivedPayloads);
        assertEquals(List.of(), elsewhere.receivedPayloads);
        AfterimageManager.AfterimageData shown = AfterimageManager.getActiveAfterimages().get(0);
        assertEquals(sender.method_5667(), shown.playerId);
        assertEquals(3, shown.position.field_1350);
    }

    @Test
    void clientIgnoresRelayedAfterimageWhenAfterimagesAreDisabled() {
        class_3222 sender = join();
        config().burstBoots.afterimage.enabled = false;
        sendAfterimage();
        // The server still relays back to the sender; only the client-side add is skipped.
        assertEquals(1, sender.receivedPayloads.size());
        assertEquals(List.of(), AfterimageManager.getActiveAfterimages());
    }

    @Test
    void renderDrawsVisibleAfterimagesAsBoxesSkippingCloseOnesInFirstPerson() {
        join(ModItems.BURST_BOOTS);
        UUID id = UUID.randomUUID();
        // The start is backdated by 500,000 ms into a 1,000,000 ms lifetime, so opacity is 0.5 and
        // alpha is (int)(0.5 * 128) = 64, as checked below.
        AfterimageManager.addSingleAfterimage(id, new class_243(1, 0, 0), 0, 0, 1_000_000, -500_000, false);
        AfterimageManager.addSingleAfterimage(id, new class_243(3, 0, 0), 0, 0, 1_000_000, -500_000, false);
        // A 60-second delay keeps this one at opacity 0, so it is not drawn.
        AfterimageManager.addSingleAfterimage(id, new class_243(5, 0, 0), 0, 0, 500, 60_000, false);

        List<class_310.Vertex> drawn = client.render().vertices.get(class_1921.method_49042());
        // One box is 6 faces of 4 vertices, 24 in all. In first person only the box at x = 3 is
        // drawn, and the close one at x = 1 is skipped. The 0.31 tolerance covers the box's half
        // width of 0.3.
        assertEquals(24, drawn.size());
        for (class_310.Vertex vertex : drawn) {
            assertEquals(3, vertex.pos().x, 0.31);
            assertEquals(64, vertex.rgba()[3], 1);
        }
        client.field_1690.perspective = class_5498.THIRD_PERSON_BACK;
        // In third person the close afterimage is drawn too: two boxes, 48 vertices.
        assertEquals(48, client.render().vertices.get(class_1921.method_49042()).size());
    }
}
