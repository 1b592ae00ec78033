/*
 * Hooks the tail of class_3324's broadcast so that, after a message goes out, advancement
 * announcements earned by a fusion's controller are sent a second time with the fused name as a
 * prefix. Such messages are recognised by their translation key. The first argument's text is
 * matched back to an online player by display name, and FusionManager is then asked whether that
 * player is fused and is the controller. Members who are not the controller get no extra message.
 */
package selmedor.mixin;

import selmedor.FusionData;
import selmedor.FusionManager;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7417;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public abstract class FusionAdvancementAnnounceMixin {

    @Shadow
    @Final
    private MinecraftServer field_14360;

    @Inject(method = "broadcast", at = @At("TAIL"))
    private void fusion$onBroadcast(class_2561 message, boolean overlay, CallbackInfo ci) {
        // Check if this looks like an advancement announcement.
        class_7417 content = message.method_10851();
        // Content that is not a class_2588 stops here, so only translatable messages are examined.
        if (!(content instanceof class_2588 tc)) return;

        String key = tc.method_11022();
        if (!key.startsWith("chat.type.advancement")) return;

        Object[] args = tc.method_11023();
        // At least two arguments are required, though only args[0], taken as the owner's display
        // text, is read.
        if (args.length < 2) return;

        // The owner is matched by display string, so when two online players show the same text,
        // the first one in method_14571's order is used.
        String ownerDisplay = (args[0] instanceof class_2561 t) ? t.getString() : String.valueOf(args[0]);

        class_3222 owner = null;
        for (class_3222 p : field_14360.method_3760().method_14571()) {
            if (p.method_5476().getString().equals(ownerDisplay)) {
                owner = p;
                break;
            }
        }
        if (owner == null) return;

        FusionManager manager = FusionManager.getInstance();
        if (!manager.isPlayerFused(owner.method_5667())) return;

        // Get fusion name, build tagged message and rebroadcast
        FusionData data = manager.getFusionData(owner.method_5667());
        if (data == null) return;
        if (!owner.method_5667().equals(data.getControllerUuid())) return;

        String fusedName = data.getFusedName();
        // The prefix is the literal "[name] " with message.method_27661() appended, e.g. fused
        // name "Ringbound" yields "[Ringbound] " followed by the announcement text.
        class_2561 augmented = class_2561.method_43470("[" + fusedName + "] ").method_10852(message.method_27661());

        // send the augmented advancement text to everyone; the original message is still broadcast too
        field_14360.method_3760().method_43514(augmented, overlay);
    }
}
