// Stand-in for Minecraft 1.20.1's ChatMessageC2SPacket (intermediary class_2797): the chat text alone.
package net.minecraft;

public record class_2797(String comp_945) {
}
