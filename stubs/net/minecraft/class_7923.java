// Stand-in for Minecraft 1.21.1's Registries (net.minecraft.registry.Registries): not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    static final Map<class_1792, class_2960> ITEM_IDS = new HashMap<>();

    /** The item registry; unregistered items get the default id, minecraft:air. */
    public static final class_7922<class_1792> field_41178 =
            item -> ITEM_IDS.getOrDefault(item, class_2960.method_60655("minecraft", "air"));
}
