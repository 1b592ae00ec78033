// Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310): its player and its screen. Each tick
// fires Fabric's end-of-tick event, as the game does through Fabric's hook.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        // The screen is only stored; the game also closes the previous one.
        field_1755 = screen;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
