// Stand-in for Minecraft 1.21.5's class_310 (MinecraftClient): the client singleton, connected to one server player;
// host-side tick() and render() fire Fabric's client tick and world render events.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_310 extends class_4093<Runnable> {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    /** The server player this client is connected as, or null. */
    public class_3222 connection;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /** Connects as the given server player (null disconnects): a fresh client world and client player of its UUID. */
    public void connect(class_3222 player) {
        connection = player;
        field_1687 = null;
        field_1724 = null;
        if (player != null) {
            field_1687 = new class_638();
            field_1724 = new class_746(field_1687, player.method_5667(), player.accessories);
            field_1724.pos = player.pos;
            field_1687.spawnEntity(field_1724);
        }
    }

    public void tick() {
        runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Fires AFTER_ENTITIES and returns what was drawn. */
    public Frame render() {
        Frame frame = new Frame();
        class_4587 matrices = new class_4587();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            @Override
            public class_4587 matrixStack() { return matrices; }

            @Override
            public class_4597 consumers() { return frame; }
        });
        return frame;
    }

    /** A vertex as drawn: position after the matrix, and its colour (0-255 each). */
    public record Vertex(Vector3f pos, int[] rgba) {
    }

    /** Records the vertices drawn per render layer. */
    public static class Frame implements class_4597 {
        public final Map<class_1921, List<Vertex>> vertices = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            List<Vertex> drawn = vertices.computeIfAbsent(layer, l -> new ArrayList<>());
            return new class_4588() {
                @Override
                public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                    drawn.add(new Vertex(matrix.transformPosition(x, y, z, new Vector3f()), new int[]{255, 255, 255, 255}));
                    return this;
                }

                @Override
                public class_4588 method_1336(int r, int g, int b, int a) {
                    drawn.set(drawn.size() - 1, new Vertex(drawn.get(drawn.size() - 1).pos(), new int[]{r, g, b, a}));
                    return this;
                }
            };
        }
    }
}
