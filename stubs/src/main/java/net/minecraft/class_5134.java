// Stand-in for Minecraft 1.20.1's EntityAttributes (intermediary class_5134): a player's max health and attack damage.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health", 20.0);
    public static final class_1320 field_23721 = new class_1320("generic.attack_damage", 1.0);
}
