// Stand-in for Minecraft 1.21.1's Item (net.minecraft.item.Item): not the game's code.
package net.minecraft;

public class class_1792 {
}
