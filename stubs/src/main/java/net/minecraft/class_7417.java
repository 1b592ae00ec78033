// Stand-in for Minecraft 1.20.1's TextContent (intermediary class_7417): what a text says, before its siblings.
package net.minecraft;

public interface class_7417 {
    String asString();
}
