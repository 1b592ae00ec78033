/*
 * Defines the ring item: using it either opens the shared fusion inventory for a fused player or
 * prints instructions for an unfused one, and its tooltip lists the keys. The use path asks the
 * FusionManager singleton whether the user is fused, then fetches that fusion's inventory list and
 * FusionData. It then opens a FusionInventoryScreenHandler built over the list the manager
 * returned, titled from the fused name.
 */
package selmedor.item;

import selmedor.FusionData;
import selmedor.FusionManager;
import selmedor.screen.FusionInventoryScreenHandler;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;

public class FusionRingItem extends class_1792 {
    public FusionRingItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The held stack is passed back in every return below.
        class_1799 stack = user.method_5998(hand);

        // All manager work needs field_9236 to be false and the user to be a class_3222; otherwise
        // only the final return runs.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            FusionManager manager = FusionManager.getInstance();

            // Only open fusion inventory if player is fused
            if (manager.isPlayerFused(user.method_5667())) {
                class_2371<class_1799> fusionInv = manager.getFusionInventory(user.method_5667());
                // A fused player whose inventory lookup yields null falls through to the final
                // return without opening anything and without seeing the instructions.
                if (fusionInv != null) {
                    FusionData data = manager.getFusionData(user.method_5667());
                    // A missing FusionData only changes the title: a fused name "Ringbound" gives
                    // "Ringbound's Inventory", and null gives "Fusion Inventory".
                    String title = data != null ? data.getFusedName() + "'s Inventory" : "Fusion Inventory";

                    // The factory captures fusionInv, so the handler is built over the list
                    // fetched above, with the sync id and player inventory supplied when the
                    // screen opens.
                    serverPlayer.method_17355(new class_747(
                            (syncId, playerInventory, player) -> new FusionInventoryScreenHandler(syncId, playerInventory, fusionInv),
                            class_2561.method_43470(title)
                    ));

                    // Returns method_22427 after opening, so the generic return at the end is
                    // skipped.
                    return class_1271.method_22427(stack);
                }
            } else {
                // Not fused — show instructions
                user.method_7353(class_2561.method_43470("§6Fusion Ring Instructions:"), false);
                user.method_7353(class_2561.method_43470("§7- Stand near another player with a Fusion Ring"), false);
                user.method_7353(class_2561.method_43470("§7- One player presses §e[R]§7 (Controller key)"), false);
                user.method_7353(class_2561.method_43470("§7- Other player presses §e[G]§7 (Join key)"), false);
                user.method_7353(class_2561.method_43470("§7- Up to 5 players can fuse together!"), false);
                user.method_7353(class_2561.method_43470("§7- Press §e[U]§7 to unfuse the entire fusion"), false);
            }
        }

        // Reached by unfused players, by the null-inventory case and whenever the gate above
        // fails; the second argument is world.field_9236, so the result differs between the two
        // sides.
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("A mystical ring of fusion").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("When worn, allows you to").method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43470("fuse with other ring bearers!").method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43470("").method_27692(class_124.field_1080));
        // The key letters here and in the instructions are fixed text and do not follow any
        // rebinding of the keys registered in FusionRingClient.
        tooltip.add(class_2561.method_43470("[R] - Initiate Fusion").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("[G] - Join Fusion").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("[U] - Unfuse").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("[Right-Click] - Open Shared Inventory").method_27692(class_124.field_1075));
        super.method_7851(stack, world, tooltip, context);
    }
}
