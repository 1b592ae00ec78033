/*
 * Drives each job through text commands to the host and checks the output, where a line starting
 * with "Name>" is what that player received. Most tests start with fuse, which makes the first
 * name the controller. Every test picks its own names so that nothing left in the manager by
 * another test can match.
 */
package selmedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1294;
import net.minecraft.class_1934;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/**
 * One test per job, driving the mod through the stand-in host as players would.
 */
class FusionJobsTest extends HostTest {
    /**
     * Only passes on HostTest's checked exception, and each test instance gets a new host.
     */
    FusionJobsTest() throws ReflectiveOperationException {
    }

    @Test
    void initializeRegistersRingSoundScreenAndToolsTab() {
        saw(host.startup(), "items: [fusion-ring-hjbhmoux:selmedor", "fusion-ring-hjbhmoux:selmedor stacks to 1",
                "sounds: [fusion-ring-hjbhmoux:fusion_activation]", "screen handlers: [fusion-ring-hjbhmoux:fusion_inventory]",
                "Tools tab: [fusion-ring-hjbhmoux:selmedor x1]");
    }

    @Test
    void clientKeysAreBoundAndSendNothingOutsideAWorld() {
        saw(host.startup(), "key key.fusion_ring.controller = R in category.fusion_ring.keys",
                "key key.fusion_ring.join = G in category.fusion_ring.keys", "key key.fusion_ring.unfuse = U in category.fusion_ring.keys");
        host.run("join Ka 0 64 0", "join Kb 1 64 0", "give Ka", "give Kb");
        // A name that never joined gets no line beyond the echoed command, so pressing a key
        // outside a world sends nothing.
        assertEquals("> key Nobody R\n", host.run("key Nobody R"));
        saw(host.run("key Ka R"), "Kb> [action bar] Ka wants to fuse!");
    }

    @Test
    void controllerKeyAsksRingHoldersWithinThreeBlocks() {
        // Rb is 1 block from Ra with a ring, Rc is 2 blocks away without one, and Rd is 4 blocks
        // away with one, so only Rb is asked.
        String out = host.run("join Ra 0 64 0", "join Rb 1 64 0", "join Rc 0 64 2", "join Rd 4 64 0",
                "give Ra", "give Rb", "give Rd", "key Ra R");
        saw(out, "Ra> [action bar] Looking for fusion partners", "Rb> [action bar] Ra wants to fuse!");
        assertFalse(out.contains("Rc>") || out.contains("Rd>"), out);
        // Rb's G answers the pending request, and the fused name puts the controller's part first.
        saw(host.run("key Rb G"), "Rb> FUSION COMPLETE! You are now: RaRb");
    }

    @Test
    void joinKeyAsksFirstAndTheControllerKeyCompletes() {
        // Pressing G first only marks Gb ready, and Ga's later R finds him and completes the
        // fusion at once.
        saw(host.run("join Ga 0 64 0", "join Gb 1 64 0", "give Ga", "give Gb", "key Gb G"), "Gb> [action bar] Ready to fuse!");
        saw(host.run("key Ga R"), "Ga> FUSION COMPLETE! You are now: GaGb");
        assertTrue(fused("Ga") && fused("Gb"));
        // Ge's R uses up Gd's readiness, so Gc's R finds nobody ready and only starts a search.
        host.run("join Gc 0 64 5", "join Gd 1 64 5", "join Ge 2 64 5", "give Gc", "give Gd", "give Ge", "key Gd G", "key Ge R");
        saw(host.run("key Gc R"), "Gc> [action bar] Looking for fusion partners");
        // After wait 10, Gg's readiness no longer counts, so Gf's R also only searches.
        host.run("join Gf 0 64 9", "join Gg 1 64 9", "give Gf", "give Gg", "key Gg G", "wait 10");
        saw(host.run("key Gf R"), "Gf> [action bar] Looking for fusion partners");
    }

    @Test
    void fusionBoostsBothAndPutsTheJoinerOnTheControllersCamera() {
        String out = fuse("Fa", "Fb");
        saw(out, "Fa> FUSION COMPLETE! You are now: FaFb", "Fb> FUSION COMPLETE! You are now: FaFb",
                "sound fusion-ring-hjbhmoux:fusion_activation");
        class_3222 controller = host.player("Fa"), joiner = host.player("Fb");
        assertEquals(class_1934.field_9215, controller.gameMode());
        assertEquals(class_1934.field_9219, joiner.gameMode());
        assertSame(controller, joiner.method_14242());
        for (class_3222 p : new class_3222[] {controller, joiner}) {
            // Max health 28 is 20 plus 8 for the one other member, and FusionRulesTest gets 52
            // with five members.
            assertEquals(28.0f, p.method_6063());
            assertEquals(3.0, p.method_5996(class_5134.field_23721).method_6194());
            assertEquals(1, p.method_6112(class_1294.field_5910).method_5578());
            assertEquals(1, p.method_6112(class_1294.field_5913).method_5578());
            assertTrue(p.method_6059(class_1294.field_5912));
        }
        // A lookup by the joiner's uuid already finds the shared inventory.
        assertNotNull(FusionManager.getInstance().getFusionInventory(joiner.method_5667()));
    }

    @Test
    void unfuseKeyBreaksTheWholeFusionAndKeepsTheInventory() {
        fuse("Ua", "Ub");
        host.run("use Ua", "give Ua stick", "put Ua 4");
        saw(host.run("key Ub U"), "Ua> FUSION BROKEN!", "Ub> FUSION BROKEN!");
        class_3222 joiner = host.player("Ub");
        // The break undoes the joiner's side: his own camera, max health back to 20, and no
        // strength.
        assertEquals(class_1934.field_9215, joiner.gameMode());
        assertSame(joiner, joiner.method_14242());
        assertEquals(20.0f, joiner.method_6063());
        assertFalse(joiner.method_6059(class_1294.field_5910) || fused("Ua") || fused("Ub"));
        // The same two players with roles swapped still find the stick in slot 4, while a
        // different pair gets an empty inventory in FusionRulesTest.
        saw(host.run("key Ub R", "key Ua G", "use Ub"), "Ub sees \"UbUa's Inventory\" (FusionInventoryScreen) slot 4: minecraft:stick x1");
    }

    @Test
    void ringUseOpensTheSharedInventoryOrSendsInstructions() {
        // When unfused, using the ring sends the instructions instead of opening a screen.
        saw(host.run("join Ia 0 64 0", "give Ia", "use Ia"), "Ia> Fusion Ring Instructions:", "Ia> - Press [U] to unfuse the entire fusion");
        host.run("join Ib 1 64 0", "give Ib", "key Ia R", "key Ib G");
        // The line ends right after the screen name, so the new inventory lists no filled slot.
        saw(host.run("use Ia"), "Ia sees \"IaIb's Inventory\" (FusionInventoryScreen)\n");
        host.run("give Ia diamond", "put Ia 26");
        saw(host.run("use Ib"), "Ib sees \"IaIb's Inventory\" (FusionInventoryScreen) slot 26: minecraft:diamond x1");
    }

    @Test
    void tooltipExplainsTheKeys() {
        saw(host.run("tooltip"), "tooltip: A mystical ring of fusion\n", "tooltip: [R] - Initiate Fusion\n",
                "tooltip: [G] - Join Fusion\n", "tooltip: [U] - Unfuse\n", "tooltip: [Right-Click] - Open Shared Inventory\n");
    }

    @Test
    void controllerChatIsRepeatedWithTheFusedName() {
        fuse("Ca", "Cb");
        // Cb gets the normal chat line, then a second copy tagged with the fused name.
        saw(host.run("chat Ca hello there"), "Cb> <Ca> hello there\nCb> [CaCb] Ca: hello there\n");
        assertFalse(host.run("chat Cb psst").contains("[CaCb]"));
    }

    @Test
    void controllerAdvancementIsRepeatedWithTheFusedName() {
        fuse("Aa", "Ab");
        saw(host.run("advance Aa Stone Age"), "Ab> [AaAb] Aa has made the advancement [Stone Age]");
        assertFalse(host.run("advance Ab Stone Age").contains("[AaAb]"));
    }

    @Test
    void bigHitBreaksTheFusionAndHalvesHealth() {
        fuse("Da", "Db");
        // Two members set the break threshold at 30, so a hit of 14 leaves the fusion standing.
        assertFalse(host.run("damage Da 14").contains("FUSION BROKEN"));
        saw(host.run("damage Da 30"), "Da> FUSION BROKEN!", "Db> FUSION BROKEN!");
        // Db was not hurt, so its 14 is half of the fused 28, and it sits under the restored 20.
        assertEquals(14.0f, host.player("Db").method_6032());
        assertFalse(fused("Da") || fused("Db"));
    }

    @Test
    void tickPutsMembersBackInSpectatorOnTheControllersCamera() {
        fuse("Ta", "Tb");
        class_3222 member = host.player("Tb");
        host.run("move Tb 1 65 0");
        // Tb is moved and given back field_9215 and his own camera, and one tick must undo both.
        member.method_7336(class_1934.field_9215);
        assertSame(member, member.method_14242());
        host.run("tick");
        assertEquals(class_1934.field_9219, member.gameMode());
        assertSame(host.player("Ta"), member.method_14242());
    }

    @Test
    void leavingDropsTheMemberAndTheRequestsAimedAtHim() {
        host.run("join La 0 64 0", "join Lb 1 64 0", "join Lc 0 64 1", "give La", "give Lb", "give Lc",
                "key La R", "key Lb G", "key Lc G");
        // Of the three members only Lc goes, so La and Lb stay fused.
        saw(host.run("leave Lc"), "Lc> FUSION LEFT!");
        assertEquals(2, FusionManager.getInstance().getFusionData(host.player("La").method_5667()).getPlayerCount());
        // The controller leaving breaks what is left for Lb.
        saw(host.run("leave La"), "Lb> FUSION BROKEN!");
        assertFalse(fused("Lb"));
        // Lf leaves while Le's request to him is pending. Back again, his G only marks him ready,
        // so the request was dropped.
        host.run("join Le 10 64 0", "join Lf 11 64 0", "give Le", "give Lf", "key Le R", "leave Lf", "join Lf 11 64 0", "give Lf");
        saw(host.run("key Lf G"), "Lf> [action bar] Ready to fuse!");
    }
}
