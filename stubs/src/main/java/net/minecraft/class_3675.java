// Stand-in for Minecraft 1.20.1's InputUtil (intermediary class_3675): keys by type and code.
package net.minecraft;

public class class_3675 {
    public static class_306 method_15985(int keyCode, int scanCode) {
        // The scan code is ignored here, unlike the game.
        return new class_306(class_307.field_1668, keyCode);
    }

    public enum class_307 {
        field_1668
    }

    public record class_306(class_307 type, int code) {
    }
}
