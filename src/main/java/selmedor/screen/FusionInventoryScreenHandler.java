/*
 * Backs a 3-row chest handler with a 27-stack list through a small inventory record, under the
 * mod's screen handler type. The record holds the list by reference, so every handler built over
 * one list reads and writes the same stacks.
 */
package selmedor.screen;

import selmedor.FusionRing;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * A 3-row chest screen over a fusion's shared 27 slots.
 */
public class FusionInventoryScreenHandler extends class_1707 {
    /**
     * Client side: the type's factory; the server fills the slots.
     */
    public FusionInventoryScreenHandler(int syncId, class_1661 playerInventory) {
        // 27 is 3 rows of 9, the size that the rows argument below expects.
        this(syncId, playerInventory, class_2371.method_10213(27, class_1799.field_8037));
    }

    /**
     * Server side: the slots read and write the manager's list itself, so every fused player sees the same items.
     */
    public FusionInventoryScreenHandler(int syncId, class_1661 playerInventory, class_2371<class_1799> items) {
        super(FusionRing.FUSION_INVENTORY_SCREEN_HANDLER, syncId, playerInventory, new SharedInventory(items), 3);
    }

    private record SharedInventory(class_2371<class_1799> items) implements class_1263 {
        @Override
        public int method_5439() {
            return items.size();
        }

        @Override
        public boolean method_5442() {
            return items.stream().allMatch(class_1799::method_7960);
        }

        @Override
        public class_1799 method_5438(int slot) {
            return items.get(slot);
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            // Splits up to amount off the stack in the slot. A bad slot, an empty stack or an
            // amount of zero or less gives the empty stack.
            return class_1262.method_5430(items, slot, amount);
        }

        @Override
        public class_1799 method_5441(int slot) {
            return class_1262.method_5428(items, slot);
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            items.set(slot, stack);
        }

        /**
         * There is nothing to flag, since no state exists besides the list.
         */
        @Override
        public void method_5431() {
        }

        @Override
        public boolean method_5443(class_1657 player) {
            return true;
        }

        @Override
        public void method_5448() {
            // Fills every slot with the empty stack instead of clearing the list, so it keeps 27
            // entries and later slot reads stay in range.
            items.replaceAll(stack -> class_1799.field_8037);
        }
    }
}
