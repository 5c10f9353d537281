// Stand-in for Minecraft 1.21.1's Blocks (net.minecraft.block.Blocks): not the game's code; only the blocks MelsaVia and its scenes use.
package net.minecraft;

import java.util.Map;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(Map.of());
    public static final class_2248 field_10340 = new class_2248(Map.of());
    public static final class_2248 field_48851 = new class_2248(Map.of(
            new class_2769<class_9206>("vault_state") {}, class_9206.INACTIVE,
            new class_2769<Boolean>("ominous") {}, false));
}
