// Stand-in for Minecraft 1.20.1's PlayerEntity (intermediary class_1657): a 41-slot inventory, the open screen
// handler, and the messages the player received, as they would show on screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    public final List<String> received = new ArrayList<>();
    private final class_1661 inventory = new class_1661();
    public class_1703 field_7512;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // The game shows overlay messages in the action bar, not chat.
        received.add((overlay ? "[action bar] " : "") + message.getString());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.method_5438(40);
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
