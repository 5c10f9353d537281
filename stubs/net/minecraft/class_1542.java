// Stand-in for Minecraft 1.21.1's ItemEntity (net.minecraft.entity.ItemEntity): not the game's code.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_243 pos, class_1799 stack) {
        super("Item");
        this.pos = pos;
        this.stack = stack;
        width = height = 0.25;
    }

    public class_1799 method_6983() { return stack; }
}
