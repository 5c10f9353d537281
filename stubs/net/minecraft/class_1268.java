// Stand-in for Minecraft 1.21.1's Hand (net.minecraft.util.Hand): not the game's code.
package net.minecraft;

public enum class_1268 {
    field_5808
}
