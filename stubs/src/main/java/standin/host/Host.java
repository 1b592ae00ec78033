// Stand-in host: in place of the game, one server with its players and one client, driven by commands (see the
// README), one a line, from the file given as argument or from standard input. It prints what players would see:
// the messages each receives, the sounds played, and the screens the client opens. It decides nothing the mod does.
package standin.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2797;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5134;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import selmedor.FusionData;
import selmedor.FusionManager;
import selmedor.FusionRing;
import standin.loader.Loader;

public class Host {
    private static final class_2960 RING = FusionRing.FUSION_RING_ID;
    private final MinecraftServer server = new MinecraftServer();
    private final class_310 client = class_310.method_1551();
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    private final StringBuilder out = new StringBuilder();
    private class_437 shownScreen;

    /** Starts the game: the loader calls the mod's entrypoints on the first start in this JVM. */
    public Host() throws ReflectiveOperationException {
        Loader.launch();
        client.field_1724 = null;
        client.method_1507(null);
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        System.out.print(host.startup());
        BufferedReader in = args.length > 0 && !args[0].isEmpty() ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(host.run(line));
        }
    }

    /** What the mod registered: the registries' entries, the Tools tab, the key bindings. */
    public String startup() {
        print("items", class_7923.field_41178.method_10235());
        class_1792 ring = class_7923.field_41178.method_10223(RING);
        if (ring != null) out.append("  ").append(RING).append(" stacks to ").append(ring.method_7882()).append('\n');
        print("sounds", class_7923.field_41172.method_10235());
        print("screen handlers", class_7923.field_41187.method_10235());
        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        print("Tools tab", tools.stacks.stream().map(this::describe).toList());
        for (class_304 key : KeyBindingHelper.REGISTERED) {
            out.append("key ").append(key.translationKey).append(" = ").append((char) key.boundKey.code())
                    .append(" in ").append(key.category).append('\n');
        }
        return flush();
    }

    /** Runs the command lines and returns what they printed. */
    public String run(String... lines) {
        for (String line : lines) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            out.append("> ").append(line.trim()).append('\n');
            try {
                command(w);
            } catch (RuntimeException | InterruptedException e) {
                out.append("error: ").append(e).append('\n');
            }
            report();
        }
        return flush();
    }

    public class_3222 player(String name) {
        class_3222 player = players.get(name);
        return player != null && server.method_3760().method_14571().contains(player) ? player : null;
    }

    private void command(String[] w) throws InterruptedException {
        class_3222 p = w.length > 1 ? player(w[1]) : null;
        if (p == null && w.length > 1 && !List.of("join", "key", "tick", "wait").contains(w[0])) {
            out.append(w[1]).append(" is not on the server\n");
            return;
        }
        String rest = String.join(" ", Arrays.asList(w).subList(Math.min(2, w.length), w.length));
        switch (w[0]) {
            case "join" -> {
                p = new class_3222(server, w[1]);
                if (w.length > 4) p.method_5814(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                players.put(w[1], p);
                server.method_3760().method_14570(p);
            }
            case "give" -> give(p, w.length > 2 ? new class_2960("minecraft", w[2]) : RING);
            case "move" -> {
                p.method_5814(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                // A spectator who moves on his own leaves the camera he watches through, as sneaking does.
                if (p.method_7325()) p.method_14224(p);
            }
            case "key" -> {
                // Switching the client's player is joining another world: queued presses are dropped.
                client.field_1724 = p == null ? null : new class_746(p.field_13987);
                class_304.method_1437();
                // GLFW's letter key codes are the letters' ASCII codes.
                class_304.method_1420(class_3675.method_15985(w[2].toUpperCase().charAt(0), 0));
                client.tick();
            }
            case "use" -> {
                client.field_1724 = new class_746(p.field_13987);
                class_1799 stack = p.method_6047();
                if (!stack.method_7960()) stack.method_7909().method_7836(p.method_37908(), p, class_1268.field_5808);
            }
            case "put" -> {
                p.field_7512.method_7611(Integer.parseInt(w[2])).method_48931(p.method_6047());
                p.method_31548().method_5447(p.method_31548().field_7545, class_1799.field_8037);
            }
            case "chat" -> p.field_13987.method_12048(new class_2797(rest));
            case "advance" -> server.method_3760().method_43514(class_2561.method_43469("chat.type.advancement.task",
                    p.method_5476(), class_2561.method_43470("[" + rest + "]")), false);
            case "damage" -> p.method_5643(new class_1282(), Float.parseFloat(w[2]));
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick();
            }
            case "wait" -> Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
            case "leave" -> server.method_3760().method_14611(p);
            case "tooltip" -> {
                List<class_2561> lines = new ArrayList<>();
                class_1792 ring = class_7923.field_41178.method_10223(RING);
                ring.method_7851(new class_1799(ring), null, lines, class_1836.field_41070);
                lines.forEach(line -> out.append("tooltip: ").append(line.getString()).append('\n'));
            }
            case "status" -> status(p);
            default -> out.append("unknown command\n");
        }
    }

    /** The new stack goes to the main hand; what was there moves into the inventory. */
    private void give(class_3222 p, class_2960 id) {
        class_1792 item = class_7923.field_41178.method_10223(id);
        // Registers an unknown id as a new item on the spot; Minecraft's item registry is frozen
        // after startup and throws on new entries.
        if (item == null) item = class_2378.method_10230(class_7923.field_41178, id, new class_1792(new class_1792.class_1793()));
        class_1799 held = p.method_6047();
        p.method_31548().method_5447(p.method_31548().field_7545, new class_1799(item));
        if (!held.method_7960()) p.method_31548().method_7394(held);
    }

    private void status(class_3222 p) {
        FusionData fusion = FusionManager.getInstance().getFusionData(p.method_5667());
        out.append(p.method_5477().getString()).append(": ").append(p.gameMode())
                .append(", health ").append(p.method_6032()).append('/').append(p.method_6063())
                .append(", attack ").append(p.method_5996(class_5134.field_23721).method_6194()).append(", effects");
        for (class_1293 effect : p.method_6026()) {
            out.append(' ').append(effect.method_5579().name()).append(' ').append(effect.method_5578());
        }
        out.append(", camera ").append(p.method_14242().method_5477().getString());
        out.append(fusion != null ? ", fused as " + fusion.getFusedName() : ", not fused").append('\n');
    }

    private void report() {
        players.forEach((name, p) -> {
            p.received.forEach(m -> out.append(name).append("> ").append(m.replaceAll("§.", "")).append('\n'));
            p.received.clear();
        });
        server.world.sounds.forEach(s -> out.append("sound ").append(s).append('\n'));
        server.world.sounds.clear();
        if (client.field_1755 != shownScreen && client.field_1755 instanceof class_465<?> screen) {
            class_1703 handler = screen.method_17577();
            out.append(client.field_1724.method_5477().getString()).append(" sees \"")
                    .append(screen.method_25440().getString()).append("\" (").append(screen.getClass().getSimpleName()).append(')');
            // The container's slots come before the player's 36.
            for (int i = 0; i < handler.field_7761.size() - 36; i++) {
                class_1799 stack = handler.method_7611(i).method_7677();
                if (!stack.method_7960()) out.append(" slot ").append(i).append(": ").append(describe(stack));
            }
            out.append('\n');
        }
        shownScreen = client.field_1755;
    }

    private String describe(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947();
    }

    private void print(String what, Object entries) {
        out.append(what).append(": ").append(entries).append('\n');
    }

    private String flush() {
        String printed = out.toString();
        out.setLength(0);
        return printed;
    }
}
