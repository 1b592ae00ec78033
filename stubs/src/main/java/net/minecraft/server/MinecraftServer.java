// Stand-in for Minecraft 1.20.1's MinecraftServer: one world and its players. Tasks run at once, and each tick
// fires Fabric's end-of-tick event, as the game does through Fabric's hook.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_1937 world = new class_1937(this, false);
    private final class_3324 playerManager = new class_3324(this);

    public class_3324 method_3760() {
        return playerManager;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
