package com.torvivio.randomaccessories.client;

import com.torvivio.randomaccessories.RandomAccessories;
import com.torvivio.randomaccessories.item.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3726;

/**
 * Handles the Ultra Jump Belt double jump mechanics.
 * Allows players to perform a second jump mid-air after releasing and pressing jump again.
 */
@Environment(EnvType.CLIENT)
public class UltraJumpBeltHandler {
    
    // Tracking variables for jump state
    private static boolean jumpKeyPressed = false;
    /**
     * Set only once the key is seen up while a jump is tracked, so a held key never triggers the
     * mid-air jump; a fresh press is required.
     */
    private static boolean jumpKeyReleased = false;
    /**
     * Limits the mid-air jump to one per airborne period; cleared only by resetJumpState on
     * landing.
     */
    private static boolean midAirJumpPerformed = false;
    /**
     * Set on the first tick the jump key is down and reset on landing, so holding the key never
     * restarts the jump timer.
     */
    private static boolean isInAir = false;
    private static boolean isJumping = false;
    /**
     * Wall-clock milliseconds, compared against the configured delay before a second jump is
     * allowed.
     */
    private static long jumpStartTime = 0;
    
    // Variables to track vertical displacement
    private static double firstJumpY = 0;
    /**
     * Height at the moment of the mid-air jump; sent to the server together with firstJumpY.
     */
    private static double doubleJumpY = 0;
    
    // Lower bound applied to the current vertical velocity before the boost is added
    private static final double MINIMUM_VERTICAL_VELOCITY = 0.4;
    
    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(UltraJumpBeltHandler::onClientTick);
    }
    
    /**
     * Returns whether a mid-air jump was performed.
     */
    public static boolean wasMidAirJumpPerformed() {
        return midAirJumpPerformed;
    }
    
    /**
     * The order matters: the jump start is recorded before the mid-air check, and the landing
     * reset runs last so a landing tick still sees this tick's state before clearing it.
     */
    private static void onClientTick(class_310 client) {
        // Safety checks
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        
        // Check if the player has the Ultra Jump Belt equipped
        if (!hasUltraJumpBeltEquipped(client.field_1724)) {
            return;
        }
        
        // Check if feature is enabled
        if (!RandomAccessories.CONFIG.accessories.ultraJumpBelt.enabled) {
            return;
        }
        
        // If any screen is open, do not process jump inputs
        if (client.field_1755 != null) {
            return;
        }
        
        // Detect when player lands on ground
        boolean onGround = client.field_1724.method_24828();
        
        // Track jump key state - check if jump key is pressed
        jumpKeyPressed = client.field_1690.field_1903.method_1434();
        
        // Detect the start of a jump
        if (jumpKeyPressed && !isInAir) {
            // Player just pressed jump
            jumpStartTime = System.currentTimeMillis();
            // Taken at the key press, not at liftoff, so it is the height the player jumped from.
            firstJumpY = client.field_1724.method_23318(); // Capture initial Y position
            isInAir = true;
            isJumping = true;
        }
        
        // If player is in the air
        if (isJumping && isInAir) {
            // Calculate how long ago the jump started
            long timeSinceJumpStart = System.currentTimeMillis() - jumpStartTime;
            
            // If enough time has passed and jump was released and pressed again (but only once per jump)
            if (timeSinceJumpStart >= RandomAccessories.CONFIG.accessories.ultraJumpBelt.delayBeforeDoubleJumpMs && 
                jumpKeyPressed && 
                jumpKeyReleased && 
                !midAirJumpPerformed && 
                !onGround) {
                
                // Record current Y position before double jump
                doubleJumpY = client.field_1724.method_23318();
                
                // Perform mid-air jump
                performMidAirJump(client.field_1724);
                // Set even when performMidAirJump returned early for low hunger, so a failed
                // attempt still uses up the jump for this airborne period.
                midAirJumpPerformed = true;
            }
            
            // Track if jump key was released
            if (!jumpKeyPressed) {
                // Checked after the mid-air test, so a release only takes effect from the next
                // tick; the key must be released for at least one tick and pressed again.
                jumpKeyReleased = true;
            }
        }
        
        // Ledge grab functionality
        if (RandomAccessories.CONFIG.accessories.ultraJumpBelt.enableLedgeGrab) {
            // Runs every tick while jump is held, independent of the double-jump state, so it can
            // fire on the ground too.
            handleLedgeGrab(client);
        }
        
        // Reset our tracking when player lands
        if (onGround) {
            // Being on the ground clears everything, including on the tick a jump starts if the
            // player has not yet left the ground.
            resetJumpState();
        }
    }
    
    /**
     * Performs a mid-air jump by setting the player's vertical velocity.
     * The current vertical velocity is raised to at least the minimum before the boost is applied.
     */
    private static void performMidAirJump(class_1657 player) {
        // Check if player has enough hunger to jump
        if (player.method_7344().method_7586() <= 6) {
            // A food level of 6 or below blocks the jump.
            return; // Not enough hunger to jump
        }
        
        // Get current vertical velocity
        double currentVerticalVelocity = player.method_18798().field_1351;
        // Raises a falling or slow velocity to 0.4 so the boost always lifts the player.
        currentVerticalVelocity = Math.max(currentVerticalVelocity, MINIMUM_VERTICAL_VELOCITY);
        
        // This applies a percentage-based velocity adjustment to the player
        double jumpBoost = RandomAccessories.CONFIG.accessories.ultraJumpBelt.jumpBoostPercent / 100.0;
        // For example, with jumpBoostPercent 50 and the player falling, the velocity becomes 0.4 +
        // 0.5 = 0.9.
        double newVerticalVelocity = currentVerticalVelocity + jumpBoost;
        
        // Replaces only the vertical velocity and keeps the horizontal motion.
        player.method_18800(player.method_18798().field_1352, newVerticalVelocity, player.method_18798().field_1350);

        // Send double jump data to server
        UltraJumpBeltClientNetworking.sendDoubleJumpData (firstJumpY, doubleJumpY);
        
    }
    
    /**
     * Resets all jump tracking variables
     */
    private static void resetJumpState() {
        isInAir = false;
        midAirJumpPerformed = false;
        isJumping = false;
        jumpKeyReleased = false;
        jumpKeyPressed = false;
        // Every field goes back to its starting value, so the next press starts a fresh jump.
        jumpStartTime = 0;
        
        // Reset Y position tracking
        firstJumpY = 0;
        doubleJumpY = 0;
    }
    
    /**
     * Check if the player has the Ultra Jump Belt equipped
     */
    private static boolean hasUltraJumpBeltEquipped(class_1657 player) {
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return false;
        }
        // Any equipped copy counts; more than one gives no extra effect.
        return capability.getEquipped(ModItems.ULTRA_JUMP_BELT).size() > 0;
    }
    
    /**
     * Handles the ledge grab functionality.
     * When the player jumps near a ledge, it sets an upward velocity and adds exhaustion.
     */
    private static void handleLedgeGrab(class_310 client) {
        if (client.field_1724 == null) return;
        
        // Check if player is trying to jump
        boolean jumpKeyIsPressed = client.field_1690.field_1903.method_1434();
        if (!jumpKeyIsPressed) {
            return;
        }
        
        // Check if player has enough hunger to jump
        if (client.field_1724.method_7344().method_7586() <= 6) {
            return; // Not enough hunger to jump
        }
        
        // Check if there's a ledge to grab
        if (!isNearLedge(client.field_1724.method_24515())) {
            return;
        }
        
        // Apply ledge grab boost
        float ledgeBoost = RandomAccessories.CONFIG.accessories.ultraJumpBelt.ledgeGrabBoost / 100.0F;
        // Replaces only the vertical velocity and keeps the horizontal motion; ledgeGrabBoost 42
        // gives 0.42.
        client.field_1724.method_18800(client.field_1724.method_18798().field_1352, ledgeBoost,
                client.field_1724.method_18798().field_1350);
        
        // Apply exhaustion
        client.field_1724.method_7322(800.0F);
    }
    
    /**
     * Checks if the player is near a ledge they can grab.
     */
    private static boolean isNearLedge(class_2338 blockPos) {
        // Reads the client singleton rather than taking a parameter, so this method works only on
        // the client.
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return false;
        
        // Check blocks around the player's feet
        List<class_2338> playerBlockPos = List.of(
                blockPos.method_10069(-1, 0, 0),
                blockPos.method_10069(1, 0, 0),
                blockPos.method_10069(0, 0, 0),
                blockPos.method_10069(0, 0, -1),
                blockPos.method_10069(0, 0, 1)
        );
        
        // Check if any of these positions is a valid ledge
        boolean hasValidLedge = playerBlockPos.stream().anyMatch(UltraJumpBeltHandler::isValidLedge);
        
        // Check if there's space below the player
        return hasValidLedge && isEmpty(blockPos.method_10069(0, -1, 0));
    }
    
    /**
     * Checks if a position is a valid ledge.
     */
    private static boolean isValidLedge(class_2338 blockPos) {
        boolean isNotLedgeEmpty = !isEmpty(blockPos);
        // Needs air above the block so the player can climb onto it.
        boolean isLedgeTopEmpty = isEmpty(blockPos.method_10069(0, 1, 0));
        
        return isNotLedgeEmpty && isLedgeTopEmpty;
    }
    
    /**
     * Checks if a block position is empty (no collision shape).
     */
    private static boolean isEmpty(class_2338 blockPos) {
        class_310 client = class_310.method_1551();
        // With no player or world loaded, every position counts as empty.
        if (client.field_1724 == null || client.field_1687 == null) return true;
        
        class_2680 blockState = client.field_1687.method_8320(blockPos);
        // Uses the collision shape in the player's context, so blocks with no collision, such as
        // grass or open doors, count as empty.
        class_265 voxelShape = blockState.method_26194(
                client.field_1687, 
                blockPos, 
                class_3726.method_16195(client.field_1724)
        );
        
        return voxelShape.method_1110();
    }
}
