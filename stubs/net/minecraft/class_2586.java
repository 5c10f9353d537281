// Stand-in for Minecraft 1.21.1's BlockEntity (net.minecraft.block.entity.BlockEntity): not the game's code.
package net.minecraft;

public abstract class class_2586 {
    private final class_2338 pos;

    /**
     * The state argument is dropped; the game's block entity keeps it.
     */
    protected class_2586(class_2338 pos, class_2680 state) { this.pos = pos; }

    public class_2338 method_11016() { return pos; }
}
