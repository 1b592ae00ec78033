package selmedor.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_2561;
import net.minecraft.class_476;

/**
 * The client screen of the fusion inventory: a plain 3-row chest screen.
 */
@Environment(EnvType.CLIENT)
public class FusionInventoryScreen extends class_476 {
    /**
     * Adds nothing to the chest screen; the handler's 3 rows set the layout.
     */
    public FusionInventoryScreen(class_1707 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
