// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (intermediary class_3222): game mode, camera, screens.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987;
    private class_1934 gameMode = class_1934.field_9215;
    private class_1297 camera = this;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, String name) {
        super(server.world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        field_13987 = new class_3244(server, this);
    }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    public class_1934 gameMode() {
        return gameMode;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    public void method_14224(class_1297 entity) {
        camera = entity == null ? this : entity;
    }

    public class_1297 method_14242() {
        return camera;
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        // The sync id grows without bound here; Minecraft cycles it from 1 to 100 and first closes
        // any screen already open.
        class_1703 handler = factory.createMenu(++screenHandlerSyncId, method_31548(), this);
        field_7512 = handler;
        // The open-screen packet and the slot sync, delivered when the client is this player's.
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(method_5667())) {
            class_3929.method_17541(handler.method_17358(), client, handler.field_7763, factory.method_5476());
            for (int i = 0; i < handler.field_7761.size(); i++) {
                client.field_1724.field_7512.method_7611(i).method_48931(handler.method_7611(i).method_7677().method_7972());
            }
        }
        return OptionalInt.of(handler.field_7763);
    }
}
