/*
 * Checks each damage call on a class_1309 when it returns, and for a fused class_3222 calls
 * unfusePlayer with true when a single hit is large or health has fallen low. The hook runs at
 * RETURN whatever the boolean result is, so a call that returns false is still evaluated.
 */
package selmedor.mixin;

import selmedor.FusionData;
import selmedor.FusionManager;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class FusionDamageMixin {

    @Unique
    private static final float UNFUSE_DAMAGE_THRESHOLD = 15.0f;

    @Inject(method = "damage", at = @At("RETURN"))
    private void onDamageReturn(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self instanceof class_3222 player) {
            FusionManager manager = FusionManager.getInstance();
            if (manager.isPlayerFused(player.method_5667())) {
                FusionData data = manager.getFusionData(player.method_5667());
                // Threshold scales with the number of fused players
                float threshold = UNFUSE_DAMAGE_THRESHOLD * (data != null ? data.getPlayerCount() : 1);
                // Either condition is enough: amount at or above the threshold, or method_6032 at
                // or below 15% of method_6063, e.g. 3 or less when method_6063 is 20.
                if (amount >= threshold || player.method_6032() <= player.method_6063() * 0.15f) {
                    manager.unfusePlayer(player, true);
                }
            }
        }
    }
}
