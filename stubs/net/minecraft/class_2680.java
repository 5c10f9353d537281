// Stand-in for Minecraft 1.21.1's BlockState (net.minecraft.block.BlockState): not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> entries;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        this.block = block;
        this.entries = entries;
    }

    public Map<class_2769<?>, Comparable<?>> method_11656() { return entries; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block == class_2246.field_10124; }

    /** Scene setter: this state with the named property set to value, as the game's with(Property, value). */
    public class_2680 with(String name, Comparable<?> value) {
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(entries);
        // A name matching no property gives an unchanged copy; the game's with throws for a
        // missing property.
        changed.replaceAll((property, old) -> property.method_11899().equals(name) ? value : old);
        return new class_2680(block, changed);
    }
}
