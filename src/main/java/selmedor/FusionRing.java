/*
 * Registers the mod's sound event, ring item and fusion inventory screen handler at startup, and
 * keeps each registered object in a static field that other classes read. It then adds the ring to
 * an item group, installs the server packet receivers and hooks two server events into the
 * FusionManager singleton. The static fields stay null until onInitialize has run, so any reader
 * of FUSION_RING_ITEM, FUSION_SOUND or FUSION_INVENTORY_SCREEN_HANDLER depends on this initializer
 * having executed first.
 */
package selmedor;

import selmedor.item.FusionRingItem;
import selmedor.network.FusionNetworking;
import selmedor.screen.FusionInventoryScreenHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FusionRing implements ModInitializer {
	public static final String MOD_ID = "fusion-ring-hjbhmoux";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Both ids share the MOD_ID namespace, so the ring's registry path is "selmedor" within that
	 * namespace.
	 */
	public static final class_2960 FUSION_RING_ID = new class_2960(MOD_ID, "selmedor");
	/**
	 * Left non-final because it can only be assigned from the registration call's return value
	 * inside onInitialize.
	 */
	public static class_1792 FUSION_RING_ITEM;

	public static final class_2960 FUSION_SOUND_ID = new class_2960(MOD_ID, "fusion_activation");
	public static class_3414 FUSION_SOUND;

	public static class_3917<FusionInventoryScreenHandler> FUSION_INVENTORY_SCREEN_HANDLER;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Fusion Ring Mod!");

		// Register sound
		FUSION_SOUND = class_2378.method_10230(class_7923.field_41172, FUSION_SOUND_ID,
				class_3414.method_47908(FUSION_SOUND_ID));

		// Register item
		FUSION_RING_ITEM = class_2378.method_10230(class_7923.field_41178, FUSION_RING_ID,
				new FusionRingItem(new class_1792.class_1793().method_7889(1)));

		// Register screen handler
		FUSION_INVENTORY_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187,
				new class_2960(MOD_ID, "fusion_inventory"),
				new class_3917<>(FusionInventoryScreenHandler::new, class_7701.field_40182));

		// The lambda reads FUSION_RING_ITEM only when the event fires, and it is assigned above,
		// so the item group receives the registered ring rather than null.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(FUSION_RING_ITEM);
		});

		// These receivers handle the empty packets FusionRingClient sends when the controller,
		// join and unfuse keys are pressed.
		FusionNetworking.registerServerReceivers();

		// Runs after every server tick, so tickEnforceLocks is called once per tick for the whole
		// server, not once per player.
		ServerTickEvents.END_SERVER_TICK.register(server ->
			FusionManager.getInstance().tickEnforceLocks(server)
		);

		// Clean up the player's fusion state on disconnect
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
			FusionManager.getInstance().cleanupPlayer(handler.method_32311())
		);

		LOGGER.info("Fusion Ring Mod initialized successfully!");
	}
}
