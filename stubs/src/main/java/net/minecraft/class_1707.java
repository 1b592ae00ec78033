// Stand-in for Minecraft 1.20.1's GenericContainerScreenHandler (intermediary class_1707): rows x 9 slots over an
// inventory, then the player's 27 main slots and 9 hotbar slots. The stand-in has no shift-click.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        this.inventory = inventory;
        // Unlike the game, the inventory size goes unchecked here.
        for (int i = 0; i < rows * 9; i++) {
            method_7621(new class_1735(inventory, i, 0, 0));
        }
        for (int i = 0; i < 36; i++) {
            method_7621(new class_1735(playerInventory, (i + 9) % 36, 0, 0));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }
}
