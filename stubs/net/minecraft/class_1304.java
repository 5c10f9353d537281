// Stand-in for Minecraft 1.21.1's EquipmentSlot (net.minecraft.entity.EquipmentSlot): not the game's code.
package net.minecraft;

public enum class_1304 {
    field_6174
}
