// Stand-in for Minecraft 1.20.1's StatusEffects (intermediary class_1294): the effects the mod uses.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5912 = new class_1291("glowing");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_5913 = new class_1291("jump_boost");
}
