// Stand-in for Minecraft 1.21.1's VaultBlockEntity (net.minecraft.block.entity.VaultBlockEntity): not the game's code.
package net.minecraft;

public class class_9199 extends class_2586 {
    private final class_9205 sharedData = new class_9205();

    public class_9199(class_2338 pos, class_2680 state) { super(pos, state); }

    public class_9205 method_56735() { return sharedData; }
}
