// Stand-in for Minecraft 1.20.1's PlayerInventory (intermediary class_1661): 36 main slots (the first 9 the
// hotbar), 4 armour slots and the off hand, in one list.
package net.minecraft;

import java.util.Collections;

public class class_1661 implements class_1263 {
    private final class_2371<class_1799> stacks = class_2371.method_10213(41, class_1799.field_8037);
    public int field_7545;

    public class_1799 method_7391() {
        return stacks.get(field_7545);
    }

    /**
     * Puts the whole stack into the first empty one of the 36 main slots and never merges, unlike
     * Minecraft, which first fills matching stacks.
     */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36; i++) {
            if (stacks.get(i).method_7960()) {
                stacks.set(i, stack);
                return true;
            }
        }
        return false;
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public boolean method_5442() {
        return stacks.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(stacks, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(stacks, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        Collections.fill(stacks, class_1799.field_8037);
    }
}
