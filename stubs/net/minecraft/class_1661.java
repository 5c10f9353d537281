// Stand-in for Minecraft 1.21.1's PlayerInventory (net.minecraft.entity.player.PlayerInventory): not the game's code.
// Slots 0-8 hotbar, 9-35 main, 36-39 armour (feet, legs, chest, head), 40 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public int field_7545;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }

    /**
     * A slot above 40 throws here; the game's inventory returns the empty stack.
     */
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public int method_5439() { return stacks.length; }
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? stacks[field_7545] : class_1799.field_8037; }
}
