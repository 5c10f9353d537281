// Stand-in for Minecraft 1.21.1's ItemEnchantmentsComponent (net.minecraft.component.type.ItemEnchantmentsComponent): not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_9304 {
    private final Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();

    public Set<class_6880<class_1887>> method_57534() { return levels.keySet(); }
    public int method_57536(class_6880<class_1887> enchantment) { return levels.getOrDefault(enchantment, 0); }

    /** Scene setter: enchants the stack, as an enchanting table would, e.g. add("minecraft:density", 3). */
    public void add(String id, int level) { levels.put(() -> id, level); }
}
