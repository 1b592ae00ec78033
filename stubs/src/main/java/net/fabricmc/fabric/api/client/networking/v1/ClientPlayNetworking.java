// Stand-in for Fabric API's ClientPlayNetworking: a packet goes over the client player's connection to the server's
// receiver for its channel, with that player as the sender; a channel without a receiver drops it.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3244;

public final class ClientPlayNetworking {
    public static void send(class_2960 channel, class_2540 buf) {
        class_3244 connection = class_310.method_1551().field_1724.connection;
        ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.RECEIVERS.get(channel);
        if (receiver != null) {
            // Calls the receiver at once, on the caller's thread.
            receiver.receive(connection.field_14140.method_5682(), connection.field_14140, connection, buf, new PacketSender() {
            });
        }
    }
}
