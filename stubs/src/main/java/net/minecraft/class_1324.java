// Stand-in for Minecraft 1.20.1's EntityAttributeInstance (intermediary class_1324): base value plus added modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final class_1320 attribute;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute) {
        this.attribute = attribute;
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    /**
     * Sums every modifier onto the base with no clamping, whereas Minecraft clamps to the
     * attribute's range.
     */
    public double method_6194() {
        return attribute.fallback() + modifiers.values().stream().mapToDouble(class_1322::value).sum();
    }
}
