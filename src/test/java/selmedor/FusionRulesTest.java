/*
 * Checks the edges of each rule with small cases, building FusionData directly for names and going
 * through the host for the rest.
 */
package selmedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.UUID;

import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/**
 * The rules and branches the jobs rest on.
 */
class FusionRulesTest extends HostTest {
    FusionRulesTest() throws ReflectiveOperationException {
    }

    /**
     * Random ids make every call a new fusion holding only the given names.
     */
    static String fusedName(String... names) {
        FusionData data = new FusionData(UUID.randomUUID());
        for (String name : names) data.addPlayer(UUID.randomUUID(), name);
        return data.getFusedName();
    }

    @Test
    void fusedNameTakesAPartOfEachName() {
        assertEquals("Unknown", fusedName());
        assertEquals("steve", fusedName("steve"));
        assertEquals("Aliob", fusedName("Alice", "Bob"));
        // Alice, Stephanie and Bob give Al, pha and ob, a start, a middle and an end piece. An
        // empty name adds nothing and the result is capitalised, while a lone name is kept as it
        // is.
        assertEquals("Alphaob", fusedName("Alice", "Stephanie", "Bob"));
        assertEquals("Ob", fusedName("", "bob"));
    }

    @Test
    void keysAreRefusedWithoutRingWhenFusedOrWithNobodyNear() {
        saw(host.run("join Xa 0 64 0", "join Xb 2 64 0", "key Xa R", "key Xb G"),
                "Xa> [action bar] You need a Fusion Ring to initiate fusion!", "Xb> [action bar] You need a Fusion Ring to fuse!");
        saw(host.run("give Xa", "key Xa R"), "Xa> [action bar] No nearby players with Fusion Rings found!");
        // Xb is asked at 2 blocks and then moves to 4, and his G only marks him ready, so distance
        // is checked again on joining.
        host.run("give Xb", "key Xa R", "move Xb 4 64 0");
        saw(host.run("key Xb G"), "Xb> [action bar] Ready to fuse!");
        host.run("move Xb 2 64 0", "key Xa R", "key Xb G");
        saw(host.run("key Xa R", "key Xb G"), "Xa> [action bar] You are already in a fusion!", "Xb> [action bar] You are already in a fusion!");
    }

    @Test
    void aFusionTakesFiveAndCapsTheEffectsAtTwo() {
        host.run("join Va 0 64 0", "give Va");
        for (String name : new String[] {"Vb", "Vc", "Vd", "Ve", "Vf"}) host.run("join " + name + " 1 64 0", "give " + name);
        host.run("key Va R", "key Vb G", "key Vc G", "key Vd G", "key Ve G");
        // Va and four joiners make five, so Vf's G is not taken in.
        saw(host.run("key Vf G"), "Vf> [action bar] Ready to fuse!");
        assertFalse(fused("Vf"));
        class_3222 member = host.player("Ve");
        assertEquals(5, FusionManager.getInstance().getFusionData(member.method_5667()).getPlayerCount());
        // 52 is 20 plus 8 for each of the four others, but strength stops at amplifier 2.
        assertEquals(52.0f, member.method_6063());
        assertEquals(2, member.method_6112(class_1294.field_5910).method_5578());
    }

    @Test
    void aHitBreaksAtFifteenPerMemberOrAtLowHealth() {
        fuse("Ha", "Hb");
        class_3222 hit = host.player("Ha");
        hit.method_5996(class_5134.field_23716).method_26835(new class_1322(UUID.randomUUID(), "test", 100, class_1322.class_1323.field_6328));
        // Adding 100 to the fused 28 allows health 128, which keeps the low-health rule out and
        // leaves only the threshold. 15 times 2 members is 30, so 29.9 holds and 30 breaks.
        hit.method_6033(128);
        assertFalse(host.run("damage Ha 29.9").contains("FUSION BROKEN"));
        saw(host.run("damage Ha 30"), "Hb> FUSION BROKEN!");
        fuse("Hc", "Hd");
        // 16 is under 30, so the low-health rule, not the threshold, breaks this pair.
        saw(host.run("damage Hc 16"), "Hd> FUSION BROKEN!");
    }

    @Test
    void aMemberLeavingAFusionOfTwoBreaksIt() {
        fuse("Ma", "Mb");
        saw(host.run("leave Mb"), "Ma> FUSION BROKEN!");
        assertFalse(fused("Ma"));
    }

    @Test
    void anotherGroupGetsAnotherInventory() {
        fuse("Na", "Nb");
        host.run("use Na", "give Na stick", "put Na 0", "key Na U", "join Nc 0 64 1", "give Nc", "key Na R", "key Nc G");
        String out = host.run("use Nc");
        saw(out, "Nc sees \"NaNc's Inventory\"");
        // Nc sees no slot 0, so the stick stays with the Na and Nb inventory.
        assertFalse(out.contains("slot 0"), out);
    }

    @Test
    void onlyAdvancementsAreTagged() {
        fuse("Ba", "Bb");
        assertFalse(host.run("chat Ba hi").contains("[BaBb] <Ba>"));
    }
}
