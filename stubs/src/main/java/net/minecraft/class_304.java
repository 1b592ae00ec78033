// Stand-in for Minecraft 1.20.1's KeyBinding (intermediary class_304): counts the presses of its key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts presses only; Minecraft's binding also tracks whether the key is held down.
 */
public class class_304 {
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();
    public final String translationKey;
    public final String category;
    public final class_3675.class_306 boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.boundKey = new class_3675.class_306(type, code);
        KEY_TO_BINDINGS.put(boundKey, this);
    }

    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) binding.timesPressed++;
    }

    public static void method_1437() {
        KEY_TO_BINDINGS.values().forEach(binding -> binding.timesPressed = 0);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
