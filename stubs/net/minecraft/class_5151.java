// Stand-in for Minecraft 1.21.1's Equipment (net.minecraft.item.Equipment): not the game's code.
package net.minecraft;

public interface class_5151 {
    class_1304 method_7685();
}
