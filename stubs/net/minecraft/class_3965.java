// Stand-in for Minecraft 1.21.1's BlockHitResult (net.minecraft.util.hit.BlockHitResult): not the game's code.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_2338 blockPos) { this.blockPos = blockPos; }

    public class_2338 method_17777() { return blockPos; }
    /**
     * Never MISS here, unlike the game's missed hits.
     */
    @Override public class_240 method_17783() { return class_240.field_1332; }
}
