// Stand-in for Minecraft 1.21.5's class_1937 (World): a list of entities and a map of block states (air elsewhere).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final boolean client;
    private final MinecraftServer server;

    protected class_1937(boolean client, MinecraftServer server) {
        this.client = client;
        this.server = server;
    }

    public boolean method_8608() { return client; }
    public MinecraftServer method_8503() { return server; }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.defaultState);
    }

    /**
     * Tests the entity's position against the box, while the game tests its bounding box for
     * overlap.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.method_31481() && box.contains(entity.method_19538()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Host side: sets a block. */
    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, block.defaultState);
    }

    /** Host side: adds an entity to this world, taking it out of its former one. */
    public void spawnEntity(class_1297 entity) {
        entity.world.entities.remove(entity);
        entity.world = this;
        entities.add(entity);
    }

    /** Host side: a player breaks a block, as the game does: the block drops its stacks, then turns to air. */
    public void breakBlock(class_2338 pos, class_1657 player) {
        class_2248.method_9511(method_8320(pos), this, pos, null, player, class_1799.field_8037);
        blocks.remove(pos);
    }
}
