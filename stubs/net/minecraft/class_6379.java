// Stand-in for Minecraft 1.21.1's Selectable (net.minecraft.client.gui.Selectable): not the game's code.
package net.minecraft;

public interface class_6379 {
}
