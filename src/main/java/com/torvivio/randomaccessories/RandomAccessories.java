package com.torvivio.randomaccessories;

import com.torvivio.randomaccessories.config.RandomAccessoriesConfig;
import com.torvivio.randomaccessories.item.ModItems;
import com.torvivio.randomaccessories.item.RandomAccessoriesItemGroup;
import com.torvivio.randomaccessories.network.AfterimageNetworking;
import com.torvivio.randomaccessories.network.UltraJumpBeltNetworking;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RandomAccessories implements ModInitializer {
	public static final String MOD_ID = "randomaccessories";
	public static final Logger LOGGER = LoggerFactory.getLogger("randomaccessories");
	
	public static RandomAccessoriesConfig CONFIG;

	// Set while a handler's reduced hit goes through the game's damage path, which the damage
	// handlers then let through as it is.
	public static boolean applyingReducedDamage = false;

	@Override
	public void onInitialize() {
		// Register config
		AutoConfig.register(RandomAccessoriesConfig.class, GsonConfigSerializer::new);
		// CONFIG is assigned here and read by every handler below, so registration must stay ahead
		// of all handler initialize calls or their callbacks would see a null config.
		CONFIG = AutoConfig.getConfigHolder(RandomAccessoriesConfig.class).getConfig();

		// Items are registered before the item group, since the group lists these items.
		ModItems.registerModItems();
		RandomAccessoriesItemGroup.registerItemGroups();

		// Each handler only registers event callbacks here; the accessory checks run later, when
		// the events fire.
		AegisCharmHandler.initialize();
		BuildersGlovesHandler.initialize();
		FlippersHandler.initialize();
        ForemanHelmetHandler.initialize();
		GravityDampenerHandler.initialize();
		MagneticGloveHandler.initialize();
        MercuryAnkletsHandler.initialize();
		PoseidonsCrownHandler.initialize();
        ReplicaPhoenixCapeHandler.initialize();
		RingOfVulcanisHandler.initialize();
		ScubaHelmetHandler.initialize();
		SentinelCharmHandler.initialize();
		UltraJumpBeltServerHandler.initialize();
		VanguardCharmHandler.initialize();

		UltraJumpBeltNetworking.initialize();
		AfterimageNetworking.initialize();

		LOGGER.info("Random Accessories mod initialized!");
	}

	// Deals a reduced hit in place of a cancelled one, so armor, shields, the hurt cooldown and
	// death still apply.
	public static void applyReducedDamage(class_3222 player, class_1282 source, float amount) {
		applyingReducedDamage = true;
		try {
			player.method_64397(player.method_51469(), source, amount);
		} finally {
			applyingReducedDamage = false;
		}
	}
}
