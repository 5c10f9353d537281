// Stand-in for Minecraft 1.21.1's TextRenderer (net.minecraft.client.font.TextRenderer): not the game's code.
// Every character is 6 pixels wide; section-sign colour codes take no room.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) { return text.replaceAll("§.", "").length() * 6; }
}
