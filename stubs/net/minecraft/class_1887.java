// Stand-in for Minecraft 1.21.1's Enchantment (net.minecraft.enchantment.Enchantment): not the game's code.
package net.minecraft;

public final class class_1887 {
}
