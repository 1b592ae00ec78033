/*
 * Sets up the client side: three key bindings in category.fusion_ring.keys (R for controller, G
 * for join, U for unfuse), the screen factory that pairs FusionInventoryScreen with the handler
 * type FusionRing registered, and a per-tick poll that turns key presses into packets. Each press
 * sends an empty buffer on one of FusionNetworking's three channels, so the channel itself is the
 * whole message. The key fields are assigned once in onInitializeClient and read afterwards by the
 * tick lambda.
 */
package selmedor;

import selmedor.network.FusionNetworking;
import selmedor.screen.FusionInventoryScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3929;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FusionRingClient implements ClientModInitializer {
    /**
     * Static so the tick callback below can reach them; they are null until onInitializeClient
     * runs.
     */
    private static class_304 fusionControllerKey;
    private static class_304 fusionJoinKey;
    private static class_304 fusionUnfuseKey;

    @Override
    public void onInitializeClient() {
        // Register keybindings
        fusionControllerKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.fusion_ring.controller",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_R,
            "category.fusion_ring.keys"
        ));

        fusionJoinKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.fusion_ring.join",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_G,
            "category.fusion_ring.keys"
        ));

        fusionUnfuseKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.fusion_ring.unfuse",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_U,
            "category.fusion_ring.keys"
        ));

        // Register screen
        class_3929.method_17542(FusionRing.FUSION_INVENTORY_SCREEN_HANDLER, FusionInventoryScreen::new);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // No packets are sent for any key while field_1724 is null.
            if (client.field_1724 == null) return;

            // Repeats while method_1436 keeps returning true, so if it reports the key twice in
            // one tick, two controller packets go out.
            while (fusionControllerKey.method_1436()) {
                ClientPlayNetworking.send(FusionNetworking.FUSION_CONTROLLER_PACKET, PacketByteBufs.empty());
            }

            while (fusionJoinKey.method_1436()) {
                ClientPlayNetworking.send(FusionNetworking.FUSION_JOIN_PACKET, PacketByteBufs.empty());
            }

            while (fusionUnfuseKey.method_1436()) {
                ClientPlayNetworking.send(FusionNetworking.FUSION_LEAVE_PACKET, PacketByteBufs.empty());
            }
        });

        FusionRing.LOGGER.info("Fusion Ring Mod Client Initializer loaded.");
    }
}
