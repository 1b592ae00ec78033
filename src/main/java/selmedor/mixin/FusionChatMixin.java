/*
 * After the network handler processes a chat message from its player, echoes it through the
 * server's method_3760 list with the fused name as a prefix, but only when that player is the
 * controller of a fusion. The echo is plain literal text built from the fused name, the sender's
 * method_5477 string and the raw comp_945 message, so it arrives in addition to the original chat
 * line.
 */
package selmedor.mixin;

import selmedor.FusionData;
import selmedor.FusionManager;

import net.minecraft.class_2561;
import net.minecraft.class_2797;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class FusionChatMixin {
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "onChatMessage", at = @At("TAIL"))
    private void fusion$onChatMessage(class_2797 packet, CallbackInfo ci) {
        FusionManager manager = FusionManager.getInstance();
        if (!manager.isPlayerFused(field_14140.method_5667())) return;

        FusionData data = manager.getFusionData(field_14140.method_5667());
        if (data == null) return;
        // Members who are not the controller stop here, so in each fusion only the controller's
        // chat is echoed.
        if (!field_14140.method_5667().equals(data.getControllerUuid())) return;

        String fusedName = data.getFusedName();
        String msg = packet.comp_945();

        // The fused name "Duo", sender "Alpha" and message "hi" produce "[Duo] Alpha: hi", sent
        // with false as the second argument.
        field_14140.method_5682().method_3760().method_43514(
            class_2561.method_43470("[" + fusedName + "] " + field_14140.method_5477().getString() + ": " + msg),
            false
        );
    }
}
