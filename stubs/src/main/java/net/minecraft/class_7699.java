// Stand-in for Minecraft 1.20.1's FeatureSet (intermediary class_7699).
package net.minecraft;

public class class_7699 {
}
