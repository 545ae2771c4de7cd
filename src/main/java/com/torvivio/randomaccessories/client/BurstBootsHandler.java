package com.torvivio.randomaccessories.client;

import com.torvivio.randomaccessories.RandomAccessories;
import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Client-side burst input, velocity impulse and afterimage trail; all state is static, so it is
 * shared by the one local player.
 */
@Environment(EnvType.CLIENT)
public class BurstBootsHandler {
    // Not used - the global cooldown is used instead
    private static final Map<UUID, Long> playerCooldowns = new HashMap<>();

    @Environment(EnvType.CLIENT)
    private static class_304 burstKey;

    // Track key states for double-tap detection (client-only)
    @Environment(EnvType.CLIENT)
    private static boolean forwardPressed = false;
    @Environment(EnvType.CLIENT)
    private static boolean backPressed = false;
    @Environment(EnvType.CLIENT)
    private static boolean leftPressed = false;
    @Environment(EnvType.CLIENT)
    private static boolean rightPressed = false;

    // Time of the last recorded press per direction
    @Environment(EnvType.CLIENT)
    private static final AtomicLong forwardPressTime = new AtomicLong(0);
    @Environment(EnvType.CLIENT)
    private static final AtomicLong backPressTime = new AtomicLong(0);
    @Environment(EnvType.CLIENT)
    private static final AtomicLong leftPressTime = new AtomicLong(0);
    @Environment(EnvType.CLIENT)
    private static final AtomicLong rightPressTime = new AtomicLong(0);

    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean forwardKeyReleased = new AtomicBoolean(false);
    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean backKeyReleased = new AtomicBoolean(false);
    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean leftKeyReleased = new AtomicBoolean(false);
    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean rightKeyReleased = new AtomicBoolean(false);

    // Flags to track if we've already handled a press event
    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean forwardPressHandled = new AtomicBoolean(false);
    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean backPressHandled = new AtomicBoolean(false);
    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean leftPressHandled = new AtomicBoolean(false);
    @Environment(EnvType.CLIENT)
    private static final AtomicBoolean rightPressHandled = new AtomicBoolean(false);

    // Global cooldown - blocks any burst if one was used recently
    @Environment(EnvType.CLIENT)
    private static final AtomicLong globalCooldownTime = new AtomicLong(0);

    /**
     * Safe to call from common code: the keybind and render hooks are registered only when running
     * on the client.
     */
    public static void initialize() {
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            initializeClient();
        }
    }

    @Environment(EnvType.CLIENT)
    private static void initializeClient() {
        // Register keybind
        burstKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.randomaccessories.burst",
                -1, // Unbound by default
                "key.categories.randomaccessories"
        ));

        // Client tick event
        ClientTickEvents.END_CLIENT_TICK.register(BurstBootsHandler::onClientTick);
        
        // Register afterimage rendering
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null) {
                return;
            }
            
            // Check if the player has burst boots equipped (same check as everywhere else)
            if (!hasBurstBootsEquipped(mc.field_1724)) {
                return;
            }
            
            if (!RandomAccessories.CONFIG.accessories.burstBoots.afterimage.enabled) {
                return;
            }
            
            class_4587 matrices = context.matrixStack();
            class_4597 vertexConsumers = context.consumers();
            // Packed light value with block and sky light both at 15, so afterimages ignore world
            // lighting.
            int light = 0xF000F0; // Full brightness
            
            
            // Render all active afterimages
            for (AfterimageManager.AfterimageData afterimage : AfterimageManager.getActiveAfterimages()) {
                if (afterimage.getOpacity() > 0) {
                    // Check distance from camera to determine if we should render
                    class_243 cameraPos = mc.field_1773.method_19418().method_19326();
                    double distanceToCamera = afterimage.position.method_1022(cameraPos);
                    
                    // In first person, skip afterimages within 1.5 blocks of the camera
                    // In third person, render all afterimages
                    boolean isFirstPerson = mc.field_1690.method_31044().method_31034();
                    // Written as not-greater rather than less-or-equal so a NaN distance is also
                    // skipped.
                    if (isFirstPerson && !(distanceToCamera > 1.5)) {
                        continue; // Skip close afterimages in first person
                    }
                    
                    AfterimageRenderer.renderAfterimage(matrices, vertexConsumers, afterimage, light);
                }
            }
        });
    }

    @Environment(EnvType.CLIENT)
    private static void onClientTick(class_310 client) {
        // Without a player and world, such as on the title screen, there is nothing to read input
        // for.
        if (client.field_1724 == null || client.field_1687 == null) return;

        if (!hasBurstBootsEquipped(client.field_1724)) return;

        if (!RandomAccessories.CONFIG.accessories.burstBoots.enabled) return;

        // Don't process input if any screen is open
        if (client.field_1755 != null) return;

        if (RandomAccessories.CONFIG.accessories.burstBoots.useKeybinds) {
            // Use keybinds mode
            handleKeybindBurst(client);
        } else {
            // Use double-tap detection on the movement keys
            class_304 forwardKey = client.field_1690.field_1894;
            class_304 backKey = client.field_1690.field_1881;
            class_304 leftKey = client.field_1690.field_1913;
            class_304 rightKey = client.field_1690.field_1849;

            forwardPressed = forwardKey.method_1434();
            backPressed = backKey.method_1434();
            leftPressed = leftKey.method_1434();
            rightPressed = rightKey.method_1434();

            // Handle double-tap detection with press-and-release logic
            handleDoubleTap(forwardKey, forwardPressed, forwardPressTime, forwardKeyReleased, forwardPressHandled, "forward");
            handleDoubleTap(backKey, backPressed, backPressTime, backKeyReleased, backPressHandled, "back");
            handleDoubleTap(leftKey, leftPressed, leftPressTime, leftKeyReleased, leftPressHandled, "left");
            handleDoubleTap(rightKey, rightPressed, rightPressTime, rightKeyReleased, rightPressHandled, "right");
        }
        
        // Update afterimages
        AfterimageManager.tick();
        
        // Handle dash tracking for continuous movement
        handleDashTracking(client);
    }

    @Environment(EnvType.CLIENT)
    private static void handleKeybindBurst(class_310 client) {
        if (client.field_1724 == null) return;

        // Check if burst key is pressed
        if (burstKey.method_1436()) {
            // Check global cooldown first
            long currentTime = System.currentTimeMillis();
            // A stored time of zero means no burst has happened yet; with cooldownSeconds 2 a
            // burst at t is blocked until t + 2000 ms inclusive.
            if (currentTime - globalCooldownTime.get() <= RandomAccessories.CONFIG.accessories.burstBoots.cooldownSeconds * 1000L 
                    && globalCooldownTime.get() != 0) {
                
                return;
            }

            // Burst in the direction of the held movement keys
            String direction = detectMovementDirection(client);
            if (direction != null) {
                performBurst(client.field_1724, direction);
                // Cooldown starts only when a burst was attempted; performBurst may still refuse
                // it for air or hunger, yet the cooldown is set anyway.
                globalCooldownTime.set(currentTime);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    private static String detectMovementDirection(class_310 client) {
        // Returns only forward, back, left or right; never null, so the null check in the caller
        // never triggers.
        boolean forward = client.field_1690.field_1894.method_1434();
        boolean back = client.field_1690.field_1881.method_1434();
        boolean left = client.field_1690.field_1913.method_1434();
        boolean right = client.field_1690.field_1849.method_1434();

        // Exactly one movement key pressed
        if (forward && !back && !left && !right) return "forward";
        if (back && !forward && !left && !right) return "back";
        if (left && !forward && !back && !right) return "left";
        if (right && !forward && !back && !left) return "right";

        // Diagonal combinations use the forward/back component
        if (forward && left) return "forward";  // W+A = forward + left strafe
        if (forward && right) return "forward"; // W+D = forward + right strafe  
        if (back && left) return "back";        // S+A = back + left strafe
        if (back && right) return "back";       // S+D = back + right strafe

        // Multiple keys pressed or no keys pressed - default to forward
        return "forward";
    }

    /**
     * Per-direction state machine: press records a time, a release within 400 ms arms the key, and
     * a second press within 400 ms of the first press bursts.
     */
    @Environment(EnvType.CLIENT)
    private static void handleDoubleTap(class_304 key, boolean isPressed, AtomicLong pressTime,
                                        AtomicBoolean keyReleased, AtomicBoolean pressHandled, String direction) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        long currentTime = System.currentTimeMillis();
        // The window is measured from the first press, not from the release, so press, hold 300
        // ms, release, press again at 450 ms fails.
        int doubleTapDelay = 400; // 400ms window

        // Check global cooldown first
        if (currentTime - globalCooldownTime.get() <= RandomAccessories.CONFIG.accessories.burstBoots.cooldownSeconds * 1000L 
                && globalCooldownTime.get() != 0) {
            return; // Completely block all input during global cooldown
        }

        // Reset handled flags when another direction key is held
        // This prevents multiple directions from being active simultaneously
        boolean resetState = false;

        // Key identity comparison works because the options hold one binding instance per movement
        // key.
        if (key == client.field_1690.field_1894) {
            resetState = leftPressed || rightPressed || backPressed;
        } else if (key == client.field_1690.field_1881) {
            resetState = leftPressed || rightPressed || forwardPressed;
        } else if (key == client.field_1690.field_1913) {
            resetState = forwardPressed || backPressed || rightPressed;
        } else if (key == client.field_1690.field_1849) {
            resetState = forwardPressed || backPressed || leftPressed;
        }

        // Holding any other direction clears all handled flags, so a key held through a direction
        // change counts as a fresh press next tick.
        if (resetState) {
            // Reset all handled flags
            forwardPressHandled.set(false);
            backPressHandled.set(false);
            leftPressHandled.set(false);
            rightPressHandled.set(false);

            // Also reset the released flag for this key
            keyReleased.set(false);
        }

        if (isPressed) {
            // Key is pressed - check if we should handle this press
            if (!pressHandled.get()) {
                if (keyReleased.get()) {
                    // This is the second tap
                    if (currentTime - pressTime.get() < doubleTapDelay) {
                        // Valid double-tap detected
                        performBurst(client.field_1724, direction);
                        globalCooldownTime.set(currentTime);
                        keyReleased.set(false);
                    } else {
                        // Too slow, treat as new first tap
                        pressTime.set(currentTime);
                        keyReleased.set(false);
                    }
                } else {
                    // This is the first tap - record the time
                    pressTime.set(currentTime);
                }

                // Mark this press as handled so we don't record it again until key is released
                pressHandled.set(true);
            }
        } else {
            // Key is not pressed - check if we should mark as released
            if (currentTime - pressTime.get() < doubleTapDelay) {
                // Key was released quickly after a press - valid single tap
                keyReleased.set(true);
            }

            // Reset the handled flag so we can record a new press
            pressHandled.set(false);
        }
    }

    @Environment(EnvType.CLIENT)
    private static void performBurst(class_1657 player, String direction) {
        // Check if player is on ground or if air dash is enabled
        boolean isInAir = !player.method_24828();
        // Ground check uses the client-side onGround flag of the local player.
        if (isInAir && !RandomAccessories.CONFIG.accessories.burstBoots.enableAirDash) {
            
            return; // Don't perform burst in air if disabled
        }

        // Food level must be above 6
        if (player.method_7344().method_7586() <= 6) {
            
            return; // Not enough hunger to perform burst
        }

        // Capture player start position and rotation for afterimages
        class_243 startPos = player.method_19538();
        float yaw = player.method_36454();
        float pitch = player.method_36455();
        
        float dashSpeed = 1.5f; // Ground dash speed
        float inAirDashSpeed = 1.2f; // Lower speed for air dash
        float upwardLift = isInAir ? 0.0f : 0.2f; // No upward lift in air, normal lift on ground

        // Calculate direction based on player's current facing
        float actualSpeed = isInAir ? inAirDashSpeed : dashSpeed;
        double playerYaw = Math.toRadians(player.method_36454());
        // Minecraft yaw 0 faces +Z; yaw 90 gives x = -1.5, z ≈ 0 on the ground, so forward is
        // (-sin, cos).
        double x = -Math.sin(playerYaw) * actualSpeed;
        double z = Math.cos(playerYaw) * actualSpeed;

        // Get current velocity
        class_243 currentVel = player.method_18798();

        // Create burst velocity with slight upward lift
        class_243 burstVel;
        switch (direction) {
            case "forward" -> burstVel = new class_243(x, upwardLift, z);
            case "back" -> burstVel = new class_243(-x, upwardLift, -z);
            case "left" -> {
                // Left is forward rotated 90 degrees: yaw 0 gives (1.5, 0) toward +X.
                double leftX = Math.cos(playerYaw) * actualSpeed;
                double leftZ = Math.sin(playerYaw) * actualSpeed;
                burstVel = new class_243(leftX, upwardLift, leftZ);
            }
            case "right" -> {
                double rightX = -Math.cos(playerYaw) * actualSpeed;
                double rightZ = -Math.sin(playerYaw) * actualSpeed;
                burstVel = new class_243(rightX, upwardLift, rightZ);
            }
            default -> {
                return;
            }
        }

        // Apply the burst by adding to current velocity
        player.method_18799(currentVel.method_1019(burstVel));

        // Mark the velocity as changed
        player.field_6037 = true;

        // Create afterimage trail if enabled
        if (RandomAccessories.CONFIG.accessories.burstBoots.afterimage.enabled) {
            // Start tracking player movement for continuous trail instead of point-to-point
            startDashTracking(player.method_5667(), startPos, yaw, pitch);
        }

        // Add 0.1 exhaustion
        player.method_7322(0.1f);
        

    }

    @Environment(EnvType.CLIENT)
    private static boolean hasBurstBootsEquipped(class_1657 player) {
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) return false;
        // Any equipped copy counts; a capability absent for this entity means not equipped.
        return capability.getEquipped(ModItems.BURST_BOOTS).size() > 0;
    }

    @Environment(EnvType.CLIENT)
    public static boolean isOnCooldown() {
        long currentTime = System.currentTimeMillis();
        return currentTime - globalCooldownTime.get() <= RandomAccessories.CONFIG.accessories.burstBoots.cooldownSeconds * 1000L 
                && globalCooldownTime.get() != 0;
    }

    @Environment(EnvType.CLIENT)
    public static long getCooldownTimeRemaining() {
        long currentTime = System.currentTimeMillis();
        long timeSinceLastBurst = currentTime - globalCooldownTime.get();
        long cooldownDuration = RandomAccessories.CONFIG.accessories.burstBoots.cooldownSeconds * 1000L;
        
        // Before any burst the stored time is zero, so elapsed time is huge and this returns 0.
        if (timeSinceLastBurst >= cooldownDuration) {
            return 0;
        }
        
        return cooldownDuration - timeSinceLastBurst;
    }
    
    @Environment(EnvType.CLIENT)
    private static boolean isDashTracking = false;
    @Environment(EnvType.CLIENT)
    private static long dashTrackingStartTime = 0;
    @Environment(EnvType.CLIENT)
    private static class_243 dashStartPosition = null;
    @Environment(EnvType.CLIENT)
    private static UUID dashingPlayerId = null;
    @Environment(EnvType.CLIENT)
    private static float dashYaw = 0;
    @Environment(EnvType.CLIENT)
    private static float dashPitch = 0;
    @Environment(EnvType.CLIENT)
    private static int afterimagesSpawned = 0;
    @Environment(EnvType.CLIENT)
    private static class_243 lastPlayerPosition = null;
    @Environment(EnvType.CLIENT)
    private static long lastMovementTime = 0;
    
    @Environment(EnvType.CLIENT)
    private static void startDashTracking(UUID playerId, class_243 startPos, float yaw, float pitch) {
        // Only one dash is tracked at a time; a new burst restarts tracking and drops the previous
        // trail schedule.
        isDashTracking = true;
        dashTrackingStartTime = System.currentTimeMillis();
        dashStartPosition = startPos;
        dashingPlayerId = playerId;
        dashYaw = yaw;
        dashPitch = pitch;
        afterimagesSpawned = 0;
        
        // Initialize movement tracking
        lastPlayerPosition = startPos;
        lastMovementTime = System.currentTimeMillis();
        
        // Spawn locally first
        AfterimageManager.addSingleAfterimage(playerId, startPos, yaw, pitch,
                RandomAccessories.CONFIG.accessories.burstBoots.afterimage.baseLifetimeMs,
                50L, RandomAccessories.CONFIG.accessories.burstBoots.afterimage.prismMode);
        afterimagesSpawned++;
    }
    
    @Environment(EnvType.CLIENT)
    private static void handleDashTracking(class_310 client) {
        if (!isDashTracking || client.field_1724 == null) return;
        
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - dashTrackingStartTime;
        long effectTime = 750; // 0.75 seconds
        
        // Check if we should stop tracking
        if (elapsed > effectTime) {
            isDashTracking = false;
            return;
        }
        
        // Spread the afterimages evenly over the tracking time
        int totalImages = RandomAccessories.CONFIG.accessories.burstBoots.afterimage.imageCount;
        // imageCount must be positive or this divides by zero; with 5 images, one is due every 150
        // ms.
        long timeBetweenImages = effectTime / totalImages;
        
        // Spawn the next afterimage once its time slot is reached
        if (elapsed >= (afterimagesSpawned * timeBetweenImages) && afterimagesSpawned < totalImages) {
            class_243 currentPos = client.field_1724.method_19538();
            
            // Check if player has moved recently
            double movementDistance = lastPlayerPosition != null ? currentPos.method_1022(lastPlayerPosition) : 1.0;
            
            if (movementDistance > 0.1) {
                // Player is moving - update tracking
                lastPlayerPosition = currentPos;
                lastMovementTime = currentTime;
            } else if (currentTime - lastMovementTime > 150) {
                // Player hasn't moved for more than 150ms - stop tracking
                isDashTracking = false;
                return;
            }
            
            // Check if we've actually moved significantly from start
            double distanceFromStart = currentPos.method_1022(dashStartPosition);
            // Slots stay unfilled until the player is more than 0.2 blocks from the start,
            // avoiding images stacked on the first one.
            if (distanceFromStart > 0.2) {
                // Create fake start/end positions to send data for the current position
                class_243 fakeEndPos = currentPos.method_1031(0, 0, 0); // Same position as start
                AfterimageClientNetworking.sendAfterimageData(dashingPlayerId, currentPos, fakeEndPos, dashYaw, dashPitch, 1);
                
                // Also spawn locally, delayed by the elapsed time minus 35ms
                long adjustedElapsed = Math.max(0, elapsed - 35L);
                AfterimageManager.addSingleAfterimage(dashingPlayerId, currentPos, dashYaw, dashPitch,
                        RandomAccessories.CONFIG.accessories.burstBoots.afterimage.baseLifetimeMs,
                        adjustedElapsed, RandomAccessories.CONFIG.accessories.burstBoots.afterimage.prismMode);
                
                afterimagesSpawned++;
            }
        }
    }
}
