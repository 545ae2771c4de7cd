package com.torvivio.randomaccessories.mixin;

import com.torvivio.randomaccessories.ItemEntityInterceptor;
import com.torvivio.randomaccessories.RandomAccessories;
import com.torvivio.randomaccessories.config.RandomAccessoriesConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses drops from selected blocks broken by a player wearing the Magnetic Glove.
 */
@Mixin(class_2248.class)
public class BlockDropMixin {
    /**
     * Runs at the head of the drop method so cancelling stops every drop, including the block
     * entity's, for that break.
     */
    @Inject(method = "dropStacks(Lnet/minecraft/block/BlockState;Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/entity/BlockEntity;Lnet/minecraft/entity/Entity;Lnet/minecraft/item/ItemStack;)V", at = @At("HEAD"), cancellable = true)
    private static void onDropStacks(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool, CallbackInfo ci) {
        // Only process on the server side
        if (world.method_8608()) return;

        // Check if entity is a server player
        // Drops caused by non-players, or by a null entity, fall through unchanged.
        if (!(entity instanceof class_3222 player)) return;

        // Check if Magnetic Glove is enabled
        if (!RandomAccessories.CONFIG.accessories.magneticGlove.enabled) return;

        // Check if player has Magnetic Glove equipped
        if (!ItemEntityInterceptor.hasMagneticGloveEquipped(player)) return;

        // Check if this block type should be prevented from dropping
        if (shouldPreventDrops(state.method_26204())) {
            // Cancel the entire drop event
            ci.cancel();
        }
    }

    /**
     * True only when the block matches an option enabled in config; every option off means nothing
     * is suppressed.
     */
    private static boolean shouldPreventDrops(class_2248 block) {
        // Read on each call, so config changes apply to the next block broken.
        RandomAccessoriesConfig.DestroyOptionsConfig destroyOptions = RandomAccessories.CONFIG.accessories.magneticGlove.destroyOptions;

        // Check if block is in the preventable list based on config
        return (destroyOptions.blackstone && block == class_2246.field_23869) ||
               (destroyOptions.cobbledDeepslate && (block == class_2246.field_29031 || block == class_2246.field_28888)) ||
               (destroyOptions.cobblestone && (block == class_2246.field_10340 || block == class_2246.field_10445)) ||
               (destroyOptions.diorite && block == class_2246.field_10508) ||
               (destroyOptions.gravel && block == class_2246.field_10255) ||
               (destroyOptions.netherrack && block == class_2246.field_10515) ||
               (destroyOptions.paleMossBlock && block == class_2246.field_54731) ||
               (destroyOptions.tuff && block == class_2246.field_27165);
    }
}
