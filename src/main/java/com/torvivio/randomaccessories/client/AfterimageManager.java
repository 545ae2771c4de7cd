/*
 * Keeps this client's afterimages in one static list. addSingleAfterimage appends an entry whose
 * start time is the current time plus its delay. tick removes entries whose lifetime, counted from
 * that start, has run out. The renderer reads the same list through getActiveAfterimages and asks
 * each entry for its opacity. The live list itself is returned, so callers such as the test base
 * can clear it.
 */
package com.torvivio.randomaccessories.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

/**
 * Holds the afterimages shown on this client. Each shows from its delay after being added and fades out over its
 * lifetime.
 */
@Environment(EnvType.CLIENT)
public class AfterimageManager {
    private static final List<AfterimageData> afterimages = new ArrayList<>();

    public static void addSingleAfterimage(UUID playerId, class_243 position, float yaw, float pitch,
                                           long lifetimeMs, long delayMs, boolean prismMode) {
        // The delay moves startTime. A positive delay puts the start in the future, with opacity 0
        // until then. A negative delay backdates it: lifetime 1000 with delay -500 gives an entry
        // that is already half faded.
        afterimages.add(new AfterimageData(playerId, position, yaw, pitch,
                System.currentTimeMillis() + delayMs, lifetimeMs, prismMode));
    }

    /**
     * Drops the afterimages whose lifetime is over.
     */
    public static void tick() {
        long now = System.currentTimeMillis();
        // Counted from the delayed start, so an entry added at time T with delay 300 and lifetime
        // 500 stays until now reaches T + 800.
        afterimages.removeIf(afterimage -> now - afterimage.startTime >= afterimage.lifetimeMs);
    }

    public static List<AfterimageData> getActiveAfterimages() {
        return afterimages;
    }

    public static class AfterimageData {
        public final UUID playerId;
        public final class_243 position;
        public final float yaw;
        public final float pitch;
        public final long startTime;
        public final long lifetimeMs;
        public final boolean prismMode;

        public AfterimageData(UUID playerId, class_243 position, float yaw, float pitch, long startTime,
                              long lifetimeMs, boolean prismMode) {
            this.playerId = playerId;
            this.position = position;
            this.yaw = yaw;
            this.pitch = pitch;
            this.startTime = startTime;
            this.lifetimeMs = lifetimeMs;
            this.prismMode = prismMode;
        }

        /**
         * 0 before the delay is over, then from 1 down to 0 across the lifetime.
         */
        public float getOpacity() {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < 0 || elapsed >= lifetimeMs) {
                return 0.0F;
            }
            // Linear fade: with lifetime 500 and 125 ms elapsed, 1 - 125/500 = 0.75. A lifetime of
            // 0 never reaches this division, because elapsed >= 0 already returned 0.
            return 1.0F - (float) elapsed / lifetimeMs;
        }
    }
}
