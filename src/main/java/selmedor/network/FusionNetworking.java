package selmedor.network;

import selmedor.FusionManager;
import selmedor.FusionRing;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

/**
 * The three empty packets the client's R, G and U keys send, and the server receivers that act on them.
 */
public class FusionNetworking {
    /**
     * The client sends on these same ids. The packets carry no payload, so buf is never read.
     */
    public static final class_2960 FUSION_CONTROLLER_PACKET = new class_2960(FusionRing.MOD_ID, "fusion_controller");
    public static final class_2960 FUSION_JOIN_PACKET = new class_2960(FusionRing.MOD_ID, "fusion_join");
    public static final class_2960 FUSION_LEAVE_PACKET = new class_2960(FusionRing.MOD_ID, "fusion_leave");

    /**
     * Receivers run off the server thread, so each hands its work to the server, as FusionManager is single-threaded.
     */
    public static void registerServerReceivers() {
        // Only the sending player matters here; the receiver reads nothing from buf.
        ServerPlayNetworking.registerGlobalReceiver(FUSION_CONTROLLER_PACKET, (server, player, handler, buf, responseSender) ->
            server.execute(() -> FusionManager.getInstance().initiateAsController(player)));

        ServerPlayNetworking.registerGlobalReceiver(FUSION_JOIN_PACKET, (server, player, handler, buf, responseSender) ->
            server.execute(() -> FusionManager.getInstance().requestToJoin(player)));

        // U breaks the whole fusion, as the ring's instructions and tooltip say.
        ServerPlayNetworking.registerGlobalReceiver(FUSION_LEAVE_PACKET, (server, player, handler, buf, responseSender) ->
            server.execute(() -> FusionManager.getInstance().unfusePlayer(player, false)));
    }
}
