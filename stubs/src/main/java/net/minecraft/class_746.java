// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (intermediary class_746): the client's copy of a player, whose
// connection leads straight to the server's network handler for that player.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_3244 connection;

    public class_746(class_3244 connection) {
        super(new class_1937(null, true), connection.field_14140.method_5667(), connection.field_14140.method_5477().getString());
        this.connection = connection;
    }
}
