// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (intermediary class_3244): one player's connection on the
// server; a chat message goes to every player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public class_3222 field_14140;
    private final MinecraftServer server;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public void method_12048(class_2797 packet) {
        server.method_3760().method_43514(
                class_2561.method_43469("chat.type.text", field_14140.method_5476(), packet.comp_945()), false);
    }
}
