package com.torvivio.randomaccessories.mixin;

import com.torvivio.randomaccessories.GravityDampenerHandler;
import com.torvivio.randomaccessories.UltraJumpBeltServerHandler;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands a player's landing to the Gravity Dampener and the Ultra Jump Belt before the game turns
 * the fall distance into damage and resets it.
 */
@Mixin(class_1297.class)
public class EntityFallMixin {
    /**
     * Runs at the head, so the handlers see the fall distance before damage and the reset. It is
     * also called when not on ground.
     */
    @Inject(method = "fall(DZLnet/minecraft/block/BlockState;Lnet/minecraft/util/math/BlockPos;)V", at = @At("HEAD"))
    private void onFall(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition, CallbackInfo ci) {
        // Only server players are passed on. Mobs and client-side entities are skipped.
        if ((Object) this instanceof class_3222 player) {
            // The dampener is called before the belt for the same landing.
            GravityDampenerHandler.handleGravityDampener(player);
            UltraJumpBeltServerHandler.handleUltraJumpBelt(player);
        }
    }
}
