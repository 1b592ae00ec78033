// Stand-in for Minecraft 1.20.1's StatusEffect (intermediary class_1291), known by its name.
package net.minecraft;

public record class_1291(String name) {
}
