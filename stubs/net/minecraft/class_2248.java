// Stand-in for Minecraft 1.21.1's Block (net.minecraft.block.Block): not the game's code.
package net.minecraft;

import java.util.Map;

public class class_2248 {
    private final class_2680 defaultState;

    public class_2248(Map<class_2769<?>, Comparable<?>> properties) {
        defaultState = new class_2680(this, properties);
    }

    public class_2680 method_9564() { return defaultState; }
}
