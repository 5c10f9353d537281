// Stand-in for Minecraft 1.21.1's ElytraItem (net.minecraft.item.ElytraItem): not the game's code.
package net.minecraft;

public class class_1770 extends class_1792 implements class_5151 {
    @Override public class_1304 method_7685() { return class_1304.field_6174; }
}
