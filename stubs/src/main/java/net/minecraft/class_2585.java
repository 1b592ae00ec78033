// Stand-in for Minecraft 1.20.1's LiteralTextContent (intermediary class_2585).
package net.minecraft;

public record class_2585(String comp_737) implements class_7417 {
    @Override
    public String asString() {
        return comp_737;
    }
}
