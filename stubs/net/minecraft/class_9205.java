// Stand-in for Minecraft 1.21.1's VaultSharedData (net.minecraft.block.vault.VaultSharedData): not the game's code.
package net.minecraft;

public class class_9205 {
    private class_1799 displayItem = class_1799.field_8037;

    public class_1799 method_56787() { return displayItem; }
    public void method_56790(class_1799 stack) { displayItem = stack; }
}
