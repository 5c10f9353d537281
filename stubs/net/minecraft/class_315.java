// Stand-in for Minecraft 1.21.1's GameOptions (net.minecraft.client.option.GameOptions): not the game's code.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
