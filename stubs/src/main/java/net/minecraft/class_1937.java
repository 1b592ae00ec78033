// Stand-in for Minecraft 1.20.1's World (intermediary class_1937): its side, its server, and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    public final List<String> sounds = new ArrayList<>();
    private final MinecraftServer server;

    public class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.field_9236 = isClient;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        // The excepted player, category, volume and pitch are ignored here.
        sounds.add(sound.method_14833() + " at " + x + " " + y + " " + z);
    }
}
