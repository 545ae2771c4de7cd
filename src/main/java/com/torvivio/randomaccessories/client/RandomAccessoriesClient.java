/*
 * Client entry point for the accessories mod. It registers empty renderers for the accessory
 * items, starts the burst boots and ultra jump belt client handlers, and installs a receiver for
 * afterimage payloads. Each received payload becomes one local afterimage at its start position,
 * but only while afterimages are enabled in the config. That is how other players' dash trails
 * appear next to the ones this client spawns for itself.
 */
package com.torvivio.randomaccessories.client;

import com.torvivio.randomaccessories.RandomAccessories;
import com.torvivio.randomaccessories.config.RandomAccessoriesConfig;
import com.torvivio.randomaccessories.item.ModItems;
import com.torvivio.randomaccessories.network.AfterimageNetworking;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class RandomAccessoriesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register accessory renderers
        registerAccessoryRenderers();
        
        // Initialize burst boots handler
        BurstBootsHandler.initialize();
        
        // Initialize ultra jump belt handler
        UltraJumpBeltHandler.initialize();
        
        // Register client networking for afterimages
        ClientPlayNetworking.registerGlobalReceiver(AfterimageNetworking.AfterimagePayload.ID, (payload, context) -> {
            // Receive afterimage data from server and add to manager
            context.client().execute(() -> {
                // The config is looked up again through the AutoConfig holder for the class of the
                // current CONFIG object on every packet, so changes made after startup apply to
                // incoming afterimages.
                RandomAccessoriesConfig config = AutoConfig.getConfigHolder(RandomAccessories.CONFIG.getClass()).getConfig();
                // When afterimages are disabled, the packet is dropped silently.
                if (config.accessories.burstBoots.afterimage.enabled) {
                    // Only the start coordinates are used. The payload's end position and image
                    // count are ignored here, since each packet already stands for one trail
                    // point.
                    class_243 startPos = new class_243(payload.startX(), payload.startY(), payload.startZ());
                    // The sixth argument is 0 here, whereas the dashing client's own copy passes
                    // the elapsed dash time minus 35 ms (floored at 0).
                    AfterimageManager.addSingleAfterimage(
                            payload.playerId(),
                            startPos,
                            payload.yaw(),
                            payload.pitch(),
                            config.accessories.burstBoots.afterimage.baseLifetimeMs,
                            0L,
                            config.accessories.burstBoots.afterimage.prismMode
                    );
                }
            });
        });
    }
    
    /**
     * Every accessory listed gets no renderer, so none of them draws on the player model.
     */
    private static void registerAccessoryRenderers() {
        // Accessories are not rendered on the player
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.AEGIS_CHARM);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.BUILDERS_GLOVES);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.BURST_BOOTS);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.FLIPPERS);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.FOREMAN_HELMET);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.GRAVITY_DAMPENER);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.MAGNETIC_GLOVE);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.MERCURY_ANKLETS);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.POSEIDONS_CROWN);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.REPLICA_PHOENIX_CAPE);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.RING_OF_VULCANIS);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.SCUBA_HELMET);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.SENTINEL_CHARM);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.ULTRA_JUMP_BELT);
        AccessoriesRendererRegistry.registerNoRenderer(ModItems.VANGUARD_CHARM);
    }
}
