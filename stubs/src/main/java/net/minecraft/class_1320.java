// Stand-in for Minecraft 1.20.1's EntityAttribute (intermediary class_1320): a name and a base value.
package net.minecraft;

public record class_1320(String name, double fallback) {
}
