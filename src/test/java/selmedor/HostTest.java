package selmedor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import standin.host.Host;

/**
 * A test on a server of its own in the stand-in host. The manager is one for the JVM, so each test has players of
 * its own.
 */
abstract class HostTest {
    final Host host;

    HostTest() throws ReflectiveOperationException {
        // A fresh server per test. The manager is shared, so names must differ between tests.
        host = new Host();
    }

    static void saw(String out, String... lines) {
        // On failure, prints the whole output so the missing line can be found.
        for (String line : lines) assertTrue(out.contains(line), () -> "no \"" + line + "\" in:\n" + out);
    }

    boolean fused(String name) {
        return FusionManager.getInstance().isPlayerFused(host.player(name).method_5667());
    }

    /** Two players with rings, side by side; the first asks with R and the second answers with G. */
    String fuse(String controller, String joiner) {
        // One block apart, well inside the three-block reach.
        return host.run("join " + controller + " 0 64 0", "join " + joiner + " 1 64 0", "give " + controller,
                "give " + joiner, "key " + controller + " R", "key " + joiner + " G");
    }
}
