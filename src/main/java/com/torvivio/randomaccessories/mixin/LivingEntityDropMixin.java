package com.torvivio.randomaccessories.mixin;

import com.torvivio.randomaccessories.ReplicaPhoenixCapeHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands a death to the Replica Phoenix Cape at the head of the death drop, after totems and the
 * death listeners, so its backup is taken only for a death that happens.
 */
@Mixin(class_1309.class)
public class LivingEntityDropMixin {
    /**
     * Runs for every living entity, not only players, so the handler receives each one. It runs
     * before anything is dropped.
     */
    @Inject(method = "drop(Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/entity/damage/DamageSource;)V", at = @At("HEAD"))
    private void onDrop(class_3218 world, class_1282 damageSource, CallbackInfo ci) {
        // The damage amount is not read.
        ReplicaPhoenixCapeHandler.onPlayerDeath((class_1309) (Object) this, damageSource, 0.0F);
    }
}
