// Stand-in for Minecraft 1.20.1's LivingEntity (intermediary class_1309): health, status effects and attributes.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;

    protected class_1309(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
        for (class_1320 attribute : new class_1320[] {class_5134.field_23716, class_5134.field_23721}) {
            attributes.put(attribute, new class_1324(attribute));
        }
        health = method_6063();
    }

    /**
     * Takes the full amount off health and always returns true, whereas Minecraft's damage checks
     * invulnerability, applies armor and handles death.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        method_6033(health - amount);
        return true;
    }

    /**
     * Replaces any effect of the same type, whereas Minecraft upgrades an existing one instead.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6016(class_1291 type) {
        return effects.remove(type) != null;
    }

    public boolean method_6059(class_1291 type) {
        return effects.containsKey(type);
    }

    public class_1293 method_6112(class_1291 type) {
        return effects.get(type);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.get(attribute);
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return (float) attributes.get(class_5134.field_23716).method_6194();
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public abstract class_1799 method_5998(class_1268 hand);
}
